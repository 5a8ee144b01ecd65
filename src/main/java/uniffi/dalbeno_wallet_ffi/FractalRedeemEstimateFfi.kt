package uniffi.dalbeno_wallet_ffi

/**
 * Cost estimate for one redemption. Amounts are in sats; `absorbed`
 * marks an absorbed redemption, with `absorbedReason` giving the reason.
 */
data class FractalRedeemEstimateFfi (
    var burnSats: ULong, 
    var redeemFeeSats: ULong, 
    var payFeeSats: ULong, 
    var netSats: ULong, 
    var dustSats: ULong, 
    var absorbed: Boolean, 
    var absorbedReason: FractalAbsorbedReasonFfi?
) {
    /**
     * Empty companion object for type-level extensions. copy() can replace single amounts and keep
     * the rest.
     */
    companion object
}
