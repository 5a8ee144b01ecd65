/*
 * Singleton function object passing a handle and status to
 * ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer, returning its RustBuffer.ByValue.
 */
package uniffi.dalbeno_wallet_ffi

internal object WrapBtcBroadcastCompleteRustBuffer : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
