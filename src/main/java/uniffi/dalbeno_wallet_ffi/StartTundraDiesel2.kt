/*
 * Uses the pointer-kind native poll, because this future resolves to an object pointer rather than
 * a Rust buffer.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

// Polls the Rust future of startTundraDiesel.
internal object StartTundraDiesel2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(handle, callback, data)
}
