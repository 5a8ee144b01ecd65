/*
 * Releases the native future identified by the given handle when finished.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveUploadKeystoreFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
