/*
 * Decodes the completed RustBuffer into a TreasuryClaimStateFfi through
 * FfiConverterTypeTreasuryClaimStateFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimDismissConflictLift: (RustBuffer.ByValue) -> TreasuryClaimStateFfi {
    override fun invoke(it: RustBuffer.ByValue): TreasuryClaimStateFfi = FfiConverterTypeTreasuryClaimStateFfi.lift(it)
}
