/*
 * Polls a Rust future that yields no value, passing callback and data for the wakeup.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimAdoptVoidPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(handle, callback, data)
}
