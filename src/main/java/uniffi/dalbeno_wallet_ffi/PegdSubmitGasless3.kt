/*
 * Completes the Rust future by handle and returns its RustBuffer result, reporting any error
 * through the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PegdSubmitGasless3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(p1: Long, p2: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(p1, p2)
}
