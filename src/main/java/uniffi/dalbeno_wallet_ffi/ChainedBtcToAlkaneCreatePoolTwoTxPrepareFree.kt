/*
 * Gives the handle to the native rust_buffer free call, after which no further poll or complete
 * may use it.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future once it is no longer needed.
internal object ChainedBtcToAlkaneCreatePoolTwoTxPrepareFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
