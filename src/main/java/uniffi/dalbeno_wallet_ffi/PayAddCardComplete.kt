/*
 * Completes a native future by handle, filling the given status and returning the raw result
 * buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddCardComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
