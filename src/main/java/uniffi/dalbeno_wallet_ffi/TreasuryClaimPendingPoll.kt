/*
 * Polls the pending-claim future through the RustBuffer poll entry point, handing callback and
 * data to Rust.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimPendingPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
