/*
 * Frees the native protect quote future for this handle once completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteProtectFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
