/*
 * Releases the native Rust future behind the handle after its result is collected.
 */
package uniffi.dalbeno_wallet_ffi

internal object ListUserXchainFreeBuffer : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
