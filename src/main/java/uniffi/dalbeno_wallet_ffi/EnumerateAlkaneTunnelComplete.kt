/*
 * Retrieves the finished future's result buffer from native code, reporting errors through the
 * supplied call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object EnumerateAlkaneTunnelComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
}
