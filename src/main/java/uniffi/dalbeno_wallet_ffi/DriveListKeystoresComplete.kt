/*
 * Reads the finished future's result buffer, with any native failure recorded in the passed call
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveListKeystoresComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
}
