/*
 * Completes a ready Rust future by its handle and returns the raw result buffer; any error is
 * written into the passed call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToStablePegoutSingleTxPrepareComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue =
    
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
    
}
