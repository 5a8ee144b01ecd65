/*
 * Releases the native future named by handle through the shared buffer-returning free entry.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFractalRedeemFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
