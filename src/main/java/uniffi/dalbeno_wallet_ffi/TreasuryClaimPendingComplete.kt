/*
 * Retrieves the pending-claim future's RustBuffer result, and errors come back in callStatus
 * instead of a value.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimPendingComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
