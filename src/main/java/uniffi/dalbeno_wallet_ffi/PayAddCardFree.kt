/*
 * Releases the buffer-returning native future behind a handle through the shared library.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddCardFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
