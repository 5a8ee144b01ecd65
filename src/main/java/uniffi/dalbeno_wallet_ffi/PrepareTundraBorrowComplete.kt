/*
 * Reads the ready future's result as a RustBuffer, and Rust writes the call's outcome into status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareTundraBorrowComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
