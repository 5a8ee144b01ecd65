/*
 * Stateless function object that fetches a finished future's RustBuffer, which
 * PayVerifyPayPinHash5 then lifts into a PayPinVerifyFfi.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the RustBuffer future started by payVerifyPayPinHash.
internal object PayVerifyPayPinHash3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        // Errors are recorded in the passed call status.
        return UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle,
            continuation,
        )
    }
}
