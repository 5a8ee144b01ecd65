/*
 * Releases the native future behind handle, so no later poll or complete call may use it.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRegisterGatewayFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
