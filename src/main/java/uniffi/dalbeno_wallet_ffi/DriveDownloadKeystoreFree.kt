/*
 * Hands a future handle to the native free function to release that future.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveDownloadKeystoreFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
