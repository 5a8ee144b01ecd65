/*
 * Stateless function object that forwards a poll request for the payStartKyc RustBuffer future to
 * the native library.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the RustBuffer future started by payStartKyc.
internal object PayStartKyc2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        // Arguments pass through unchanged, and the native side reports readiness through
        // callback.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            pollData,
        )
    }
}
