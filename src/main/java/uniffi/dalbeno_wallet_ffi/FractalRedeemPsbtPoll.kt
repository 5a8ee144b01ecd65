/*
 * Polls the buffer-returning native future for handle and passes callback and data through, so the
 * caller can resume later.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemPsbtPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle,callback,data)
    }
}
