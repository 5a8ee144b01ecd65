/*
 * Frees the native future for a handle; call only after completion.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutQuoteFreeBuffer : (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
