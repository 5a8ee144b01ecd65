/*
 * Polls the protect quote future through the shared rust_buffer poll entry point; the native side
 * invokes the callback.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteProtectPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
