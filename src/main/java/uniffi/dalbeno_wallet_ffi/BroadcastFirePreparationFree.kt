/*
 * Releases the native Rust future behind handle, so that handle cannot be used afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastFirePreparationFree : (Long) -> Unit {
    override fun invoke(handle: Long) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
            handle,
        )
}
