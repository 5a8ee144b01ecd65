/*
 * Frees the native future through the buffer-kind free call, matching the poll and complete
 * objects of this call.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Frees the Rust future of simulateAlkaneCallTunnel.
internal object SimulateAlkaneCallTunnel4: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
