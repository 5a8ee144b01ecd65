/*
 * Fetches a finished Rust future's result as a RustBuffer, with any Rust error reported through
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object SwapAlkaneComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
