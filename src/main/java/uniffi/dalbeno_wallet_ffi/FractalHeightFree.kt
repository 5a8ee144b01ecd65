/*
 * Frees the native u64 Rust future behind handle, after its result is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalHeightFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_u64(handle)
    }
}
