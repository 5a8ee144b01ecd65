/*
 * Reads the finished future's RustBuffer result, with errors placed in uniffiCallStatus instead of
 * raised here.
 */
package uniffi.dalbeno_wallet_ffi

internal object CurrentWtLastError3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(`handle`: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`, uniffiCallStatus)
    }
}
