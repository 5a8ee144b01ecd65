/*
 * Polls the native Rust future by handle, handing the continuation callback and callbackData
 * straight to the library.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireVaultSeatPokePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
