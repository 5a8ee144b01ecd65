/*
 * Asks the native library to release the buffer-returning future behind a handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendProtectFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
