package uniffi.dalbeno_wallet_ffi

/**
 * Takes the split result buffer; any error is written into status.
 */
internal object PrepareFireSplitComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
