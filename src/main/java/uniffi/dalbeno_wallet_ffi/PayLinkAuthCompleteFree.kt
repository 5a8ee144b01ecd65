/*
 * Frees the byte-result future with the i8 variant, as its poll and complete do.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayLinkAuthCompleteFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(handle)
}
