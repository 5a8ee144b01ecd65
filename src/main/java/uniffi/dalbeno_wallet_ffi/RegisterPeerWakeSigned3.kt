/*
 * Completes a Rust future that returns no value once polling reports it ready; any error lands in
 * the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterPeerWakeSigned3: (Long, UniffiRustCallStatus) -> Unit {
   override operator fun invoke(`handle`: Long, uniffiRustCallStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(`handle`, uniffiRustCallStatus)
}
