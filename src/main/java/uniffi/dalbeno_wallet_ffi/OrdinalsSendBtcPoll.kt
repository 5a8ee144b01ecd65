/*
 * Polls the BTC-send future for this handle, forwarding the continuation callback and data to
 * native code.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendBtcPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
