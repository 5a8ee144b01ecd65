/*
 * Stateless function object that reads the finished pegdEventsJson future's RustBuffer result from
 * the native library.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the RustBuffer future started by pegdEventsJson.
internal object PegdEventsJson3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        // Native failures are recorded in the call status argument.
        return UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle,
            continuation,
        )
    }
}
