/*
 * Frees the native Rust future for handle; the handle is invalid afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastSpeedupFree : (Long) -> Unit {
    override fun invoke(handle: Long) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
            handle,
        )
}
