/*
 * Fetches the finished future's RustBuffer output, and any error status is written into the given
 * call-status object.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquidityPrepareComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
