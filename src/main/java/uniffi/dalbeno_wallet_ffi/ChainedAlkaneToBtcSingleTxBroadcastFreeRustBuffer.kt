/*
 * Releases the single-transaction broadcast future's native handle; reuse after this is invalid.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcSingleTxBroadcastFreeRustBuffer : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
