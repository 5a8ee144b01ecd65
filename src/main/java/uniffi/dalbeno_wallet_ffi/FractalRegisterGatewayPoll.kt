/*
 * Polls the native future for handle through the common buffer-result entry point, waking callback
 * with data when ready.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRegisterGatewayPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle,callback,data)
    }
}
