/*
 * Decodes a completed future's Rust buffer into a TreasuryClaimStateFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimSettleLift : (RustBuffer.ByValue) -> TreasuryClaimStateFfi {
    override fun invoke(rbuf: RustBuffer.ByValue): TreasuryClaimStateFfi {
        return FfiConverterTypeTreasuryClaimStateFfi.lift(rbuf)
    }

}
