/*
 * Completes a buffer-returning Rust future by handle and returns its raw buffer, while failures
 * are reported through the call status it receives.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BtcusdRemoveLiquidityPrepareComplete: Lambda<RustBuffer.ByValue>(2), (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
