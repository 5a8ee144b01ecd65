/*
 * Reads the finished future's result buffer from native code, reporting failures through the given
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateAlkaneExecuteComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
}
