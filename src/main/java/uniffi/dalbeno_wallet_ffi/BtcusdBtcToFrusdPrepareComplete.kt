/*
 * Reads the RustBuffer result of the completed native future for the handle, with errors written
 * into callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdBtcToFrusdPrepareComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)

}
