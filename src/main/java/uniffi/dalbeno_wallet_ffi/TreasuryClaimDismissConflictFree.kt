/*
 * Frees the dismiss-conflict future; it belongs after completion and ends all use of handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimDismissConflictFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
