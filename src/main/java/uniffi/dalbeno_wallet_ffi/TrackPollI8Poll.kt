/*
 * Asks the Rust future to make progress, registering callback to be invoked with data when it can
 * be polled again.
 */
package uniffi.dalbeno_wallet_ffi

internal object TrackPollI8Poll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(handle, callback, data)
}
