/*
 * Reads the dismiss-conflict future's result as a RustBuffer, with any Rust-side error surfaced in
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimDismissConflictComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
