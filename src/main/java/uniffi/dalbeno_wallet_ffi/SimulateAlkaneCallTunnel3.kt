/*
 * Yields the raw Rust buffer of the finished future, with errors written into the passed call
 * status instead of being returned.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

// Completes the Rust future of simulateAlkaneCallTunnel.
internal object SimulateAlkaneCallTunnel3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
