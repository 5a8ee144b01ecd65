/*
 * Uses the same buffer-kind native poll as the other buffer-returning futures, and forwards
 * handle, continuation callback and data unchanged.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

// Polls the Rust future of simulateAlkaneCallTunnel.
internal object SimulateAlkaneCallTunnel2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
