/*
 * Releases a buffer-returning Rust future by passing its handle to the native free function.
 */
package uniffi.dalbeno_wallet_ffi

internal object SendBtcFree: (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
