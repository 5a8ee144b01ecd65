/*
 * Stateless function object that passes each poll of the payVerifyMasterPassword RustBuffer future
 * on to the native library.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the RustBuffer future started by payVerifyMasterPassword.
internal object PayVerifyMasterPassword2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        // Handle, callback and pollData reach the native poll entry point unchanged.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            pollData,
        )
    }
}
