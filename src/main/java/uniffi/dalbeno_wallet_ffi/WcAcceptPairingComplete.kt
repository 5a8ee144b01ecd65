/*
 * Collects the finished future's RustBuffer; errors from the native call are written into
 * uniffiOutStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiOutStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiOutStatus)
}
