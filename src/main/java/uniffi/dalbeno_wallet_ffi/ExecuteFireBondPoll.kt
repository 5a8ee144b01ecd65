/*
 * Drives the Rust future forward; Rust invokes the given callback with continuationData once the
 * caller should poll again or fetch the result.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireBondPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        future: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            future,
            continuation,
            continuationData,
        )
    }
}
