/*
 * Drives a RustBuffer-returning future forward, and callback receives data when polling should
 * resume, before completion is read.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimDismissConflictPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
