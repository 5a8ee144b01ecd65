/*
 * Fetches the broadcast result buffer from the native complete call, with errors written into the
 * supplied status.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcBroadcastComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, status)
    }
}
