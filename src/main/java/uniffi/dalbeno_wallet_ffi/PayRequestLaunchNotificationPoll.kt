/*
 * Asks native code to poll the i8 future; the callback is called with the given continuation value
 * when the future can make progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRequestLaunchNotificationPoll` : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_poll_i8`(handle, callback, continuation)
    }
}
