/*
 * Collects the RustBuffer produced by the finished native future, with any failure reported
 * through callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdExchangePrepareComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)

}
