/*
 * Takes the RustBuffer result of a finished native future and reports any failure through the
 * passed call-status structure.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquidityBroadcastComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
