/*
 * Takes the transaction-detail future's result as a RustBuffer, with native errors written into
 * the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchTxDetailComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
