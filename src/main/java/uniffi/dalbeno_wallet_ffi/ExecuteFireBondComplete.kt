/*
 * Takes the result of a finished Rust future as a RustBuffer, and reports errors through the
 * supplied call status instead of raising them here.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireBondComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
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
