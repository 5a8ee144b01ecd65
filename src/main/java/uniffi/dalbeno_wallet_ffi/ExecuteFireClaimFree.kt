/*
 * Releases the native future for this handle; the handle cannot be used again.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireClaimFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future, )
    }
}
