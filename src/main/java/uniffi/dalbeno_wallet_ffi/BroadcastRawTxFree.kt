/*
 * Drops the native Rust future for handle; do not touch handle after this call.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastRawTxFree : (Long) -> Unit {
    override fun invoke(handle: Long) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
            handle,
        )
}
