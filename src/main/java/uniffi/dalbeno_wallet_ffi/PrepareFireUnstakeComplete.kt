/*
 * Takes the buffer result of a ready Rust future, and Rust writes the call's error state into
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireUnstakeComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
