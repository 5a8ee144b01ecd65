/*
 * Finishes the Rust future for handle and returns its RustBuffer result, with failures reported
 * through uniffiRustCallStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetAchDetailsLambda3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`handle`: Long, uniffiRustCallStatus: UniffiRustCallStatus)
     = 
    UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`handle`, uniffiRustCallStatus)
}
