/*
 * Holds one treasury balance, with both amounts as Long counts of US cents.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Treasury balance snapshot.
 */
data class PayTreasuryBalanceFfi(
    var `availableUsdCents`: kotlin.Long, 
    var `pendingUsdCents`: kotlin.Long, 
    var `stripeAcctId`: kotlin.String
) {
    companion object
}
