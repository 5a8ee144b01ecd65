/*
 * Returns the finished future's result as a raw Rust buffer, with any error reported through the
 * passed call status.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

// Completes the Rust future of sendBtcOverwrite.
internal object SendBtcOverwrite3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
