/*
 * Frees the native Rust future for a handle via the library.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireUnstakeFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
