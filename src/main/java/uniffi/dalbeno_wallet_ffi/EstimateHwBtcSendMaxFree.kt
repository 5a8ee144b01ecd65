/*
 * Releases the native future behind handle through the buffer-returning free entry.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendMaxFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
