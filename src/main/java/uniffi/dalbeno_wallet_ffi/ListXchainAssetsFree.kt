/*
 * Frees the native future behind this handle after it has completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object ListXchainAssetsFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
