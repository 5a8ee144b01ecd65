/*
 * Completes a native future by its handle, filling the call status and returning the raw
 * RustBuffer result.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToStablePegoutSingleTxBroadcastComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
