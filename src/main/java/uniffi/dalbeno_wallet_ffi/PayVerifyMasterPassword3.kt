/*
 * Stateless function object that reads a finished RustBuffer future's result for
 * PayVerifyMasterPassword5 to lift.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the RustBuffer future started by payVerifyMasterPassword.
internal object PayVerifyMasterPassword3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        // Native failures go into the call status argument rather than being thrown here.
        return UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle,
            continuation,
        )
    }
}
