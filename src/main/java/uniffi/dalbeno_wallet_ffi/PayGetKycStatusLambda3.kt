/*
 * Finishes the Rust future behind handle and returns its result buffer, with failures reported
 * through uniffiRustCallStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetKycStatusLambda3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`handle`: Long, uniffiRustCallStatus: UniffiRustCallStatus)
     = 
    UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`handle`, uniffiRustCallStatus)
}
