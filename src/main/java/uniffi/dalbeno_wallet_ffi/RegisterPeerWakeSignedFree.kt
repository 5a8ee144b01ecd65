/*
 * Frees a void Rust future by passing its handle to the native free function.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterPeerWakeSignedFree: (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(handle)
}
