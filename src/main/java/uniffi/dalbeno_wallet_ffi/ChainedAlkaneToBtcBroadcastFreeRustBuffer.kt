/*
 * Releases the broadcast future's native handle; it must not be reused afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcBroadcastFreeRustBuffer : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
