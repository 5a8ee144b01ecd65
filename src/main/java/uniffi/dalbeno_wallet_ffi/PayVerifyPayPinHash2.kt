/*
 * Stateless function object that forwards each poll of the payVerifyPayPinHash RustBuffer future
 * to the native poll entry point.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the RustBuffer future started by payVerifyPayPinHash.
internal object PayVerifyPayPinHash2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        // The native side signals readiness by invoking callback with pollData.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            pollData,
        )
    }
}
