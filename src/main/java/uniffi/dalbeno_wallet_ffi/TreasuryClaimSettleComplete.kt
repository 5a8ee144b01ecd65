/*
 * Finishes a buffer-returning Rust future, taking its result buffer and recording any error in the
 * given call status.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TreasuryClaimSettleComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, callStatus)
    }

}
