/*
 * Takes a finished future's result as a RustBuffer from the native complete call, which reports
 * failures through the passed status.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneRemoveLiquidityToBtcPrepareComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, status)
    }
}
