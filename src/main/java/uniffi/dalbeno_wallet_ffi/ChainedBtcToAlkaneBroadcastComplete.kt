/*
 * Extracts the finished native future's RustBuffer result and signals any failure through the
 * call-status structure passed in.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneBroadcastComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
