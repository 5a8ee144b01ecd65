/*
 * Polls a buffer-returning Rust future, passing the callback and continuation handle that the
 * native side uses to signal readiness.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TreasuryClaimSettlePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuationHandle)
    }

}
