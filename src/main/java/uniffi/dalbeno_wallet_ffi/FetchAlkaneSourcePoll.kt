/*
 * Polls the Rust-buffer future identified by handle through the generic native poll entry point,
 * passing callback and callbackData along.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourcePoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
