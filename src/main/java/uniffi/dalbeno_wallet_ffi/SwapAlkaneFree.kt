/*
 * Releases the Rust future behind handle; the handle must not be used afterward.
 */
package uniffi.dalbeno_wallet_ffi

internal object SwapAlkaneFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
