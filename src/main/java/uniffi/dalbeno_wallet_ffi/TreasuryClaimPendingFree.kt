/*
 * Frees the pending-claim future; handle is invalid once this returns.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimPendingFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
