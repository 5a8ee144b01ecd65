/*
 * Pulls the RustBuffer result out of the completed native future for the handle, recording errors
 * in callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFeeTreasuryBroadcastComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)

}
