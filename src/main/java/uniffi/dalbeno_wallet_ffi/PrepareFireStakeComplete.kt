/*
 * Reads the finished Rust future's result as a buffer and records any Rust-side error in the
 * status object.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireStakeComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
