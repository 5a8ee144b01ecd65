/*
 * Releases a native Rust future handle via the shared library.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireSplitFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
