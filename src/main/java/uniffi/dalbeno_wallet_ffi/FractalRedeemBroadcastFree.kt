/*
 * Releases the native future behind handle, so the handle must not be used afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemBroadcastFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
