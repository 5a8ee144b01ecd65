/*
 * Completes the Rust future named by the handle, passing the call status and returning its
 * RustBuffer result.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireRedeemComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
    }
}
