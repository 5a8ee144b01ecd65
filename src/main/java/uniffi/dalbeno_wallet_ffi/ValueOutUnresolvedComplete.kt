/*
 * Reads the completed future's RustBuffer; any error status from Rust lands in uniffiOutStatus for
 * the caller.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutUnresolvedComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiOutStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiOutStatus)
}
