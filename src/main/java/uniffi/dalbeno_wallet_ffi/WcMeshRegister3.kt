/*
 * Completes a ready Rust future, returning its RustBuffer and recording the outcome in the call
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshRegister3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
