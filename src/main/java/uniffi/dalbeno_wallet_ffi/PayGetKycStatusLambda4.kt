/*
 * Releases the native Rust future for handle through the native library.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetKycStatusLambda4 : (Long) -> Unit {
    override fun invoke(`handle`: Long) = 
    UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(`handle`)
}
