/*
 * Drives the treasury future one step, with Rust calling callback and passing continuationData
 * back once the caller should resume.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetBtcusdFeeTreasuryPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke (
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `continuationData`: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            `handle`,
            `callback`,
            `continuationData`,
        )
    }
    
}
