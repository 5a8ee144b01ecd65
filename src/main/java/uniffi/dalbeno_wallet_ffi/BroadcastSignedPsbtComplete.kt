/*
 * Retrieves a Rust future's result by handle as a RustBuffer, writing any error into the supplied
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastSignedPsbtComplete : (Long, uniffi.dalbeno_wallet_ffi.UniffiRustCallStatus) -> uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue {
    /**
     * Callers check status before using the buffer.
     */
    override fun invoke(
        handle: Long,
        status: uniffi.dalbeno_wallet_ffi.UniffiRustCallStatus,
    ) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle,
            status,
        )
}
