/*
 * Frees the native future for this handle when it is no longer needed.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFeeTreasuryBroadcastFree: (Long) -> kotlin.Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)

}
