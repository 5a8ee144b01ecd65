/*
 * Stateless function object that forwards polls of the pegdEventsJson RustBuffer future to the
 * native library's poll entry point.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the RustBuffer future started by pegdEventsJson.
internal object PegdEventsJson2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        // The native side calls back through callback with pollData once progress is possible.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            pollData,
        )
    }
}
