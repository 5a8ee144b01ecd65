/*
 * Frees the native future named by pollFunc, ending use of that handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireDashboardOnFree : (Long) -> Unit {
    override fun invoke(pollFunc: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(pollFunc)
    }
}
