/*
 * Completes the BTC-send future by handle, recording any error in callStatus and returning the raw
 * buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendBtcComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
