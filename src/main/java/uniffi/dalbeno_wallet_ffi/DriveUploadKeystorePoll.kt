/*
 * Passes the future handle, callback and continuation token straight to the shared native poll
 * function for buffer results.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveUploadKeystorePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
