/*
 * Asks the native side to poll a future by handle, supplying callback and pollResultHandle for the
 * readiness signal.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingWithCodePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollResultHandle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollResultHandle)
}
