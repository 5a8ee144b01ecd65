/*
 * Completes a ready Rust future and returns its RustBuffer, reporting the outcome through the
 * supplied call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshPairPullOffer3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
