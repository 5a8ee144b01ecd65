package uniffi.dalbeno_wallet_ffi

/**
 * Asks Rust to advance the future behind handle; callback later gets continuation back, telling
 * the waiting caller to poll again or complete.
 */
internal object PrepareFireLockActionPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
                handle, callback, continuation
            )
    }
}
