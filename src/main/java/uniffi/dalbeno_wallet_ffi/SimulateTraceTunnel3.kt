/*
 * Returns the finished future's Rust buffer and leaves any failure recorded in the given call
 * status for the caller to check.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

// Completes the Rust future of simulateTraceTunnel.
internal object SimulateTraceTunnel3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
