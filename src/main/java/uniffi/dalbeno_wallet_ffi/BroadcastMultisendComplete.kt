/*
 * Reads the outcome of a ready Rust future by its handle and returns the raw RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastMultisendComplete : (Long, uniffi.dalbeno_wallet_ffi.UniffiRustCallStatus) -> uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue {
    /**
     * Any failure lands in status, which the caller must inspect.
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
