/*
 * Frees the handle of a Rust future that returns no value, once completion has been read.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterFcmTokenForUnwraps4: (Long) -> Unit {
   override operator fun invoke(`handle`: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(`handle`)
}
