/*
 * Polls the buffer-result Rust future by handle, giving the library the continuation callback and
 * the Long passed with it for that callback.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

internal object FractalBroadcast2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(p1: Long,p2: UniffiRustFutureContinuationCallback,p3: Long): Unit {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(p1,p2,p3)
    }
}
