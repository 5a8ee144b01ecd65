/*
 * Releases the native inscribed-coins future for this handle once completion is done.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsInscribedCoinsFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
