/*
 * Completes a buffer-returning Rust future, returning its raw result buffer and writing any error
 * into the call status.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraPositionComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, callStatus)
    }

}
