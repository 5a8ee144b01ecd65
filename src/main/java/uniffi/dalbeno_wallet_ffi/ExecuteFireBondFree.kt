/*
 * Drops the native future behind this handle, so the handle must not be reused.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireBondFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future, )
    }
}
