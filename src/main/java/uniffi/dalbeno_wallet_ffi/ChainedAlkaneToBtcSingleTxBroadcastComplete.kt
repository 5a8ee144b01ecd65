/*
 * Collects the single-transaction broadcast result as a RustBuffer, leaving error details in the
 * passed status.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcSingleTxBroadcastComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, status)
    }
}
