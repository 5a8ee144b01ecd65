/*
 * Takes the finished raw buffer from a Rust future by handle, and the native side records any
 * error in the passed call status.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BusdRedeemBroadcastComplete: Lambda<RustBuffer.ByValue>(2), (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
