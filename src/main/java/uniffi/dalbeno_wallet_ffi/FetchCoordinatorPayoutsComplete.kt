/*
 * Completes a rust_buffer future by handle, letting native code fill the status and return the
 * RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchCoordinatorPayoutsComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
