/*
 * Polls this future through the same native poll function that other buffer-returning futures here
 * also use.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveListKeystoresPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
