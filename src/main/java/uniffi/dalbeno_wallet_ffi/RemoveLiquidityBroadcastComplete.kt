/*
 * Completes a buffer-returning Rust future, yielding its raw RustBuffer and reporting any error
 * through callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object RemoveLiquidityBroadcastComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
