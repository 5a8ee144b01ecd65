/*
 * Releases this future's handle through the shared native rust_buffer free call, so it must run
 * last.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future once it is no longer needed.
internal object ChainedBtcToAlkaneCreatePoolTwoTxBroadcastFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
