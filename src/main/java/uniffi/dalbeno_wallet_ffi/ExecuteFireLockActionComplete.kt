/*
 * Retrieves the completed Rust future's result as a RustBuffer, with any error placed in the
 * passed UniffiRustCallStatus instead of being thrown here.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireLockActionComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(
        future: Long,
        continuation: UniffiRustCallStatus,
    ): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            future,
            continuation,
        )
    }
}
