/*
 * Releases the native BTC-send quote future for this handle after completion.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteBtcSendFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
