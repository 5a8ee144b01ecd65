/*
 * Forwards handle, continuation callback and data unchanged to the native poll used for futures
 * whose result is a Rust buffer.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

// Polls the Rust future of sendBtcOverwrite.
internal object SendBtcOverwrite2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
