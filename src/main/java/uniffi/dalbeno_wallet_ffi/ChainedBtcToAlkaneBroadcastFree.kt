/*
 * Passes a future handle to the native rust_buffer free call, so that handle must not be polled or
 * completed afterwards.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future once it is no longer needed.
internal object ChainedBtcToAlkaneBroadcastFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
