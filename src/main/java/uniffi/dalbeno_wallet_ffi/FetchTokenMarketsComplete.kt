/*
 * Takes the token-markets future's result as a RustBuffer, reporting any native error through the
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchTokenMarketsComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
