/*
 * Forwards handle, continuation callback and data to the buffer-kind native poll, since the result
 * arrives as a Rust buffer.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

// Polls the Rust future of simulateTraceTunnel.
internal object SimulateTraceTunnel2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
