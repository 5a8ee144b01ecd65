/*
 * Singleton function object passing a handle to
 * ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object WrapBtcBroadcastFreeRustBuffer : (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
