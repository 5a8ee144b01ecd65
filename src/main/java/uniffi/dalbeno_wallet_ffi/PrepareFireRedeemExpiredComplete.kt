/*
 * Fetches the result buffer of the ready native future behind handle, with failures reported
 * through status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireRedeemExpiredComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle, status
        )
}
