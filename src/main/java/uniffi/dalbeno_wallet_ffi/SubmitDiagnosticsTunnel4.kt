/*
 * Frees the future through the i8-kind native call, the same kind as its poll and complete.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Frees the Rust future of submitDiagnosticsTunnel.
internal object SubmitDiagnosticsTunnel4: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(handle)
}
