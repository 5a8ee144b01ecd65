/*
 * Finishes a Rust future by handle, filling the passed status and returning its result buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendProtectComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
