/*
 * Takes the finished future's raw RustBuffer from the native rust_buffer complete call, which
 * writes success or failure into the given call status.
 */
package uniffi.dalbeno_wallet_ffi

// Helper function for completing a Rust future.
internal object ChainedBtcToAlkaneCreatePoolTwoTxBroadcastComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
    }
}
