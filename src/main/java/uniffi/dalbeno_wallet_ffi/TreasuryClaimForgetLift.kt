/*
 * Decodes the forget result into a TreasuryClaimStateFfi, the same way as dismiss-conflict.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimForgetLift: (RustBuffer.ByValue) -> TreasuryClaimStateFfi {
    override fun invoke(it: RustBuffer.ByValue): TreasuryClaimStateFfi = FfiConverterTypeTreasuryClaimStateFfi.lift(it)
}
