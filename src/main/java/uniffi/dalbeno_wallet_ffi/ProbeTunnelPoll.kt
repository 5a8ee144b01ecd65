/*
 * Passes a native future handle, its continuation callback and the poll data unchanged to the
 * shared RustBuffer poll call, returning nothing.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

internal object ProbeTunnelPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        pollData: Long
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
