/*
 * Forwards a future handle, a continuation callback and a Long as given to the native rust_buffer
 * poll function, returning nothing.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

internal object ValueOutEthPrice2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override operator fun invoke(p1: Long, p2: UniffiRustFutureContinuationCallback, p3: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(p1, p2, p3)
    }
}
