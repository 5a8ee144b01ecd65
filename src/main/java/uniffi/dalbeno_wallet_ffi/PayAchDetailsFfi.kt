package uniffi.dalbeno_wallet_ffi

/**
 * ACH bank account details.
 */
data class PayAchDetailsFfi (
    var `routingNumber`: kotlin.String, 
    var `accountNumber`: kotlin.String, 
    var `bankName`: kotlin.String, 
    var `accountHolder`: kotlin.String, 
    var `stripeAcctId`: kotlin.String, 
    /**
     * Whether account activation is still pending.
     */
    var `activationPending`: kotlin.Boolean
) {
    
    /**
     * The generated toString prints every field, including routing and account numbers; keep
     * instances out of logs.
     */
    companion object
}
