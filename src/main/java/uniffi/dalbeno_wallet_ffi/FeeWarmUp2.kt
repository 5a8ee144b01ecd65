/*
 * Function object that passes a feeWarmUp future handle, its continuation callback and the
 * callback data unchanged to the native void poll entry.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the Rust future of feeWarmUp.
internal object FeeWarmUp2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        callbackData: Long,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(handle, callback, callbackData)
}
