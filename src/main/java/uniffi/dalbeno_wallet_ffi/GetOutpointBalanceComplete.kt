/*
 * Takes a finished future's result as a Rust buffer and records any error in callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object GetOutpointBalanceComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
