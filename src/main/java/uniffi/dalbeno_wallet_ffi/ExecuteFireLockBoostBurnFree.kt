/*
 * Releases the Rust future behind the handle through the native library.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireLockBoostBurnFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
