/*
 * Frees the native future behind handle via the shared free entry.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateMultisendFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
