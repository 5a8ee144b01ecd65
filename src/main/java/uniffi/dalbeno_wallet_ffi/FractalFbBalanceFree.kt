/*
 * Frees the native Rust future behind handle, after its result is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalFbBalanceFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
