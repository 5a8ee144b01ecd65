package uniffi.dalbeno_wallet_ffi

/**
 * Polls the native future behind handle; callback is later invoked with continuation so the
 * awaiting caller can poll again or finish.
 */
internal object PrepareFireRedeemPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
                handle, callback, continuation
            )
    }
}
