/*
 * Polls a buffer-returning Rust future by handle, giving the native library the continuation
 * callback and data value it signals readiness through when progress is possible.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object ChainedAlkaneRemoveLiquidityToBtcBroadcastPoll: Lambda<Unit>(3), (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
