/*
 * Polls the native future behind a handle, handing the library a continuation callback and a data
 * value.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendProtectPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, continuation: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, continuation, data)
}
