/*
 * Stateless function object that reads a finished future's RustBuffer result, which PayStartKyc5
 * lifts into a PayKycSessionFfi.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the RustBuffer future started by payStartKyc.
internal object PayStartKyc3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        // Native failures are written into the passed call status.
        return UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle,
            continuation,
        )
    }
}
