/*
 * Completes a buffer-returning Rust future and returns its RustBuffer, with any failure written to
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object SendAlkaneComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
