/*
 * Polls the future through the rust_buffer poll entry; Rust calls callback with continuationHandle
 * once the future can advance.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetTreasuryBalancePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            continuationHandle
        )
}
