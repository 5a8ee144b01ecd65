/*
 * Completes a ready RustBuffer-yielding Rust future, filling the call status and returning its
 * RustBuffer result.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcListPending3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
