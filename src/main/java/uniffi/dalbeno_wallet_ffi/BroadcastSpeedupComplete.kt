/*
 * Gets the result of the Rust future behind handle as a RustBuffer, with errors written into
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastSpeedupComplete : (Long, uniffi.dalbeno_wallet_ffi.UniffiRustCallStatus) -> uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue {
    /**
     * The status must be checked before the buffer is used.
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
