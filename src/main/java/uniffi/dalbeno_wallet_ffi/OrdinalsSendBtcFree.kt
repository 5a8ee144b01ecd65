/*
 * Releases the native BTC-send future behind this handle after completion.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsSendBtcFree : (Long) -> Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
