/*
 * Releases the native state behind a buffer-returning Rust future, so the handle is not used
 * afterward.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TreasuryClaimSettleFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }

}
