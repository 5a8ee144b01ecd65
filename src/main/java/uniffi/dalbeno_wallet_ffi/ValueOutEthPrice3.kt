/*
 * Calls the native rust_buffer complete function with a future handle and call-status object and
 * returns the RustBuffer it produces.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object ValueOutEthPrice3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override operator fun invoke(p1: Long, p2: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(p1, p2)
    }
}
