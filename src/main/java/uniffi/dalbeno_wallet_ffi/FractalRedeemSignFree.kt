/*
 * Drops the native future behind handle, which cannot be polled again.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemSignFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
