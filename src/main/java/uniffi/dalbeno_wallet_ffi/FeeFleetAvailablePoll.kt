package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

/**
 * Drives the Rust future behind the handle one step toward finishing.
 */
internal object FeeFleetAvailablePoll : Lambda<Unit>(3),
    (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * The callback is invoked with data when the future is ready or should be polled again.
     */
    override fun invoke(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `data`: Long,
    ) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `data`)
}
