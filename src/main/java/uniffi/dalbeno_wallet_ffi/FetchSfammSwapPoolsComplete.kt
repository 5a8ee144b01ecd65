/*
 * Takes the swap-pools future's result as a RustBuffer, reporting any native error through the
 * passed call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchSfammSwapPoolsComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
