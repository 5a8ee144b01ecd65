/*
 * Asks the Rust future behind the handle to progress.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeSessionApprovePoll : Lambda<Unit>(3),
    (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * The callback gets data back once the future is ready or wants polling again, and completion
     * should follow readiness.
     */
    override fun invoke(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `data`: Long,
    ) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `data`)
}
