/*
 * Completes the details future, writing any error into the supplied call status and returning the
 * raw RustBuffer result by value.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object FetchAlkaneDetailsTunnelComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
