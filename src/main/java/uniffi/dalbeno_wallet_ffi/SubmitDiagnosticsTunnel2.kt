/*
 * Uses the i8-kind native poll, because this future's result comes back as a single signed byte.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

// Polls the Rust future of submitDiagnosticsTunnel.
internal object SubmitDiagnosticsTunnel2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(handle, callback, data)
}
