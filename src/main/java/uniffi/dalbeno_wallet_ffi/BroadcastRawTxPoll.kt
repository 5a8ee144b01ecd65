/*
 * Drives the Rust future identified by handle one step, with continuation invoked alongside
 * continuationHandle once it should be polled or completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastRawTxPoll : (Long, uniffi.dalbeno_wallet_ffi.UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * Nothing is returned here; readiness is signalled only through continuation.
     */
    override fun invoke(
        handle: Long,
        continuation: uniffi.dalbeno_wallet_ffi.UniffiRustFutureContinuationCallback,
        continuationHandle: Long,
    ) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            continuation,
            continuationHandle,
        )
}
