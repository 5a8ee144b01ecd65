/*
 * Releases the native Rust future behind the handle, once its result has been collected.
 */
package uniffi.dalbeno_wallet_ffi

internal object GetXchainStatusFreeBuffer : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
