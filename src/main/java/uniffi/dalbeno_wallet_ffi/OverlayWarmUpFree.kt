/*
 * Releases a no-result native future by handle through the shared library.
 */
package uniffi.dalbeno_wallet_ffi

internal object OverlayWarmUpFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(handle)
}
