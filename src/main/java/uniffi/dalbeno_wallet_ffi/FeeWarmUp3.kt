/*
 * Function object that forwards a feeWarmUp future handle and a call-status struct to the native
 * void completion entry, returning nothing.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of feeWarmUp.
internal object FeeWarmUp3 : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(handle, continuation)
}
