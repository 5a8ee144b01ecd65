/*
 * Releases the native future handle after completion; the handle is invalid once freed.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireClaimBondFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
