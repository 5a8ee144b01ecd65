/*
 * Polls the forget future, which also yields a RustBuffer, and callback fires with data when it
 * may progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimForgetPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
