/*
 * Advances the Rust future behind the handle by one poll.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeSessionStartPoll : Lambda<Unit>(3),
    (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * The callback receives data when the future is ready or wants another poll, and completion
     * should run only after readiness.
     */
    override fun invoke(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `data`: Long,
    ) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `data`)
}
