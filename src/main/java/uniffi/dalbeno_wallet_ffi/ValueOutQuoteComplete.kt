/*
 * Takes the finished future's RustBuffer result; a Rust-side error is recorded in uniffiOutStatus,
 * not thrown here.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutQuoteComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiOutStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiOutStatus)
}
