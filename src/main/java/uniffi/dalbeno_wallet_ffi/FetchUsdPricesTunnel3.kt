/*
 * Asks the library to complete a buffer-result future, writing the outcome into the call status
 * and returning the produced buffer.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object FetchUsdPricesTunnel3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(p1: Long,p2: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(p1,p2)
    }
}
