/*
 * Polls through the i8 entry used by this future's complete and free; callback receives
 * continuationHandle when the caller should continue.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayLinkAuthCompletePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(
            handle,
            callback,
            continuationHandle
        )
}
