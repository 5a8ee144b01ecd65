/*
 * Converts a returned Rust buffer into a TreasuryClaimPreparedFfi that may be null.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimPendingLift : (RustBuffer.ByValue) -> TreasuryClaimPreparedFfi? {
    override fun invoke(rbuf: RustBuffer.ByValue): TreasuryClaimPreparedFfi? {
        return FfiConverterOptionalTypeTreasuryClaimPreparedFfi.lift(rbuf)
    }

}
