/*
 * Completes the Rust future for this handle, passing the call status along and returning the
 * resulting RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireSplitComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
    }
}
