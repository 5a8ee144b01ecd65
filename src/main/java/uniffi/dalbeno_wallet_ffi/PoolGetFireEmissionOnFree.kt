/*
 * Frees the native future named by pollFunc; the handle is dead afterward.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireEmissionOnFree : (Long) -> Unit {
    override fun invoke(pollFunc: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(pollFunc)
    }
}
