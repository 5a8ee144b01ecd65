/*
 * Releases the future through the buffer-kind native free, the same kind used by its poll and
 * complete.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Frees the Rust future of simulateTraceTunnel.
internal object SimulateTraceTunnel4: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
