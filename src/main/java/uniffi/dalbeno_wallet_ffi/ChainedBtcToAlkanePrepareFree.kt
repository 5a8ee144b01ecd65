/*
 * Frees the handle through the shared native rust_buffer free call, so it must come last.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future once it is no longer needed.
internal object ChainedBtcToAlkanePrepareFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
