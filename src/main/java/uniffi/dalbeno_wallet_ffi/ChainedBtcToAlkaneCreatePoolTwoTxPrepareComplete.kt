/*
 * Reads the raw RustBuffer result through the native rust_buffer complete call, with any error
 * recorded in the supplied UniffiRustCallStatus.
 */
package uniffi.dalbeno_wallet_ffi

// Helper function for completing a Rust future.
internal object ChainedBtcToAlkaneCreatePoolTwoTxPrepareComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
    }
}
