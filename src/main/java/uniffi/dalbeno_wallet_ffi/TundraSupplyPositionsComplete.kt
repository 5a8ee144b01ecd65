/*
 * Extracts the result buffer of a finished Rust future, with any failure recorded in the supplied
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraSupplyPositionsComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, callStatus)
    }

}
