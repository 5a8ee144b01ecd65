/*
 * Reads the outcome of a ready Rust future that returns no value, recording any error in the
 * supplied call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterApnsTokenForUnwraps3: (Long, UniffiRustCallStatus) -> Unit {
   override operator fun invoke(`handle`: Long, uniffiRustCallStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(`handle`, uniffiRustCallStatus)
}
