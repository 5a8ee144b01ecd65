package uniffi.dalbeno_wallet_ffi

/**
 * Gets the finished RustBuffer result of the native future behind handle, with any error status
 * written into callStatus.
 */
internal object FetchPoolExistsTunnelComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
    }
}
