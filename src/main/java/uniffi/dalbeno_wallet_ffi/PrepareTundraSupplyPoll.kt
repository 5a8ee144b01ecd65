/*
 * Passes the future handle, continuation callback and poll data unchanged to the native RustBuffer
 * poll call, which resumes the callback when progress is possible.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

internal object PrepareTundraSupplyPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        pollData: Long
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
