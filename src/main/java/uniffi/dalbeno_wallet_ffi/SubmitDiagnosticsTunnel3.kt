/*
 * Returns the finished future's result as one Byte, with any failure written into the given call
 * status instead.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

// Completes the Rust future of submitDiagnosticsTunnel.
internal object SubmitDiagnosticsTunnel3: Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(handle, continuation)
}
