/*
 * Gets the finished RustBuffer result for a future handle from native code, which reports any
 * failure through the given call status.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object PrepareTundraCloseComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(
        handle: Long,
        status: UniffiRustCallStatus
    ): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
    }
}
