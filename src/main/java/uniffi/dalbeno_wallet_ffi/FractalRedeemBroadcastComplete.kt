/*
 * Collects the finished future's output as a raw buffer; failures are written into callStatus
 * instead of being thrown.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemBroadcastComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle,callStatus)
    }
}
