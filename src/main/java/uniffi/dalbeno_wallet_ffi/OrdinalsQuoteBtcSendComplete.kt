/*
 * Completes the BTC-send quote future by handle, reporting errors through callStatus and returning
 * the result buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteBtcSendComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
