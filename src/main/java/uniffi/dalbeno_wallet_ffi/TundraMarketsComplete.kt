/*
 * Takes the result buffer from a finished Rust future and reports any failure through the call
 * status argument.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraMarketsComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, callStatus)
    }

}
