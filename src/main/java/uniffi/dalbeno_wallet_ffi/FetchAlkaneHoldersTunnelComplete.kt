/*
 * Completes the holders future, recording failure in the given call status and returning the
 * result as a by-value RustBuffer for lifting.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object FetchAlkaneHoldersTunnelComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
