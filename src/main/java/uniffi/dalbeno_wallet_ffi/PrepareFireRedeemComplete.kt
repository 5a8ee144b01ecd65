/*
 * Returns the result buffer of the completed native future behind handle, recording any Rust error
 * in status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireRedeemComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle, status
        )
}
