/*
 * Retrieves the offramp future's result buffer after polling reports it ready, recording errors in
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayInitiateOfframpComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
