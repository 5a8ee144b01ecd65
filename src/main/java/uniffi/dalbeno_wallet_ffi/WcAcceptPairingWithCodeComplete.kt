/*
 * Retrieves the completed future's RustBuffer; a failure is reported through uniffiOutStatus
 * rather than an exception.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingWithCodeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiOutStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiOutStatus)
}
