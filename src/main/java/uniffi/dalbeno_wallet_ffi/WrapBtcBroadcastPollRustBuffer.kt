/*
 * Singleton function object forwarding handle, callback and data unchanged to
 * ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer, returning Unit.
 */
package uniffi.dalbeno_wallet_ffi

internal object WrapBtcBroadcastPollRustBuffer : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
