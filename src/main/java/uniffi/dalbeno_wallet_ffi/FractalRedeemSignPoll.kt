/*
 * Hands callback and data to the shared buffer-result poll, so the native future can signal when
 * handle may be completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemSignPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle,callback,data)
    }
}
