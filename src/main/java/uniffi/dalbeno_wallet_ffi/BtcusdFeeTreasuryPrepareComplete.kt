/*
 * Returns the RustBuffer held by the completed native future, with any error captured in
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFeeTreasuryPrepareComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)

}
