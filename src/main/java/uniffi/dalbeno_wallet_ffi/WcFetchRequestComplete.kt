/*
 * Takes the RustBuffer from the finished future; native errors are stored in uniffiOutStatus for
 * checking.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcFetchRequestComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiOutStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiOutStatus)
}
