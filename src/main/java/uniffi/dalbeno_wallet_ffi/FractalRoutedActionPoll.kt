/*
 * Drives the native future for handle by passing callback and data to the shared buffer-result
 * poll function.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRoutedActionPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle,callback,data)
    }
}
