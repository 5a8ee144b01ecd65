/*
 * Frees the native future behind handle once its outcome has been collected.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireRedeemExpiredFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
