/*
 * Releases the no-value future's handle after its completion has been read.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimAdoptVoidFree: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(handle)
    }
}
