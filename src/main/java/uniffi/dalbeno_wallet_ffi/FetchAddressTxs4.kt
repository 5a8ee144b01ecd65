/*
 * Frees the handle through the RustBuffer variant, the same kind its poll and completion use.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future of fetchAddressTxs.
internal object FetchAddressTxs4 : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
