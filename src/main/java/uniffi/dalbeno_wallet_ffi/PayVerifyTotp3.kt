/*
 * Stateless function object that reads a finished future's raw Byte result, which PayVerifyTotp5
 * converts to a Boolean.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the i8 future started by payVerifyTotp.
internal object PayVerifyTotp3 : (Long, UniffiRustCallStatus) -> Byte {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): Byte {
        // Native failures are recorded in the call status argument.
        return UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(
            handle,
            continuation,
        )
    }
}
