/*
 * Frees the native future behind handle after its result has been collected.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireLockBoostBurnFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
