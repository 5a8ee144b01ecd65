/*
 * Fetches the completed future's RustBuffer result from native code, reporting any failure through
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFrusdToBtcPrepareComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)

}
