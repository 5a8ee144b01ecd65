/*
 * Completes the protect quote future by handle, writing any native error into callStatus and
 * returning its buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteProtectComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
