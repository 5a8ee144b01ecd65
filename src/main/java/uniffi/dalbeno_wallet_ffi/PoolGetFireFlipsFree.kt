/*
 * Releases the native future for a handle, which is unusable afterward.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireFlipsFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle) 
    }
}
