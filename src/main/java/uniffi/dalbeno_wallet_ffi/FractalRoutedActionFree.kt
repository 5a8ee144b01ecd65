/*
 * Frees the native future for handle, which is invalid afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRoutedActionFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
