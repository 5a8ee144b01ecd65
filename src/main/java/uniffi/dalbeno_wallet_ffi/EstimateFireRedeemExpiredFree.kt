/*
 * Frees a native Rust future handle through the shared native library.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireRedeemExpiredFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
