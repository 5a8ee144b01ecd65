/*
 * Carries pay state as one mutable value: opt-in and provisioning flags, KYC and card status,
 * treasury amounts in whole cents, and availability.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Pay status.
 */
data class PayStatusFfi(
    var `featureEnabled`: kotlin.Boolean, 
    var `userOptedIn`: kotlin.Boolean, 
    var `kycStatus`: PayKycStatusFfi, 
    var `cardIssued`: kotlin.Boolean, 
    var `cardState`: PayCardStateFfi, 
    var `applePayProvisioned`: kotlin.Boolean, 
    var `googlePayProvisioned`: kotlin.Boolean, 
    var `treasuryAvailableUsdCents`: kotlin.Long, 
    var `treasuryPendingUsdCents`: kotlin.Long, 
    var `treasuryStripeAcctId`: kotlin.String, 
    var `blockReason`: kotlin.String, 
    var `availability`: PayAvailabilityFfi
) {
    /**
     * The companion object is empty; it lets extensions be declared on the type name.
     */
    companion object
}
