/*
 * Releases the handle through the native rust_buffer free call, after which the handle must not be
 * used again.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future once it is no longer needed.
internal object ChainedBtcToAlkaneSingleTxBroadcastFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
