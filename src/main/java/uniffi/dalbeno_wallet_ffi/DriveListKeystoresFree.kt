/*
 * Frees the native future behind the given handle once its result is read.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveListKeystoresFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
