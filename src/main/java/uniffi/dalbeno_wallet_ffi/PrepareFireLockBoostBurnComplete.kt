/*
 * Takes the result buffer from the finished native future behind handle, reporting any Rust error
 * through status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireLockBoostBurnComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle, status
        )
}
