/*
 * Passes a future handle to the native rust_buffer free function and returns nothing.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ValueOutEthPrice4: Function1<Long, Unit> {
    override operator fun invoke(p1: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(p1)
    }
}
