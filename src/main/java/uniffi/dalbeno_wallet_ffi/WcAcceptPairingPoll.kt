/*
 * Polls the native future for a handle, passing callback and pollResultHandle so readiness can be
 * signalled back.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollResultHandle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollResultHandle)
}
