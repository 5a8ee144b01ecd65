/*
 * Releases the native future by handle, so the handle must not be polled or completed afterwards.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the Rust future of feeWarmUp.
internal object FeeWarmUp4 : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(handle)
}
