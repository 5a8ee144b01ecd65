/*
 * Releases the Rust future tied to handle, ending its use on the native side.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastSignedPsbtFree : (Long) -> Unit {
    override fun invoke(handle: Long) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
            handle,
        )
}
