/*
 * Mutable record of one purchase history entry, with the amount as unsigned US cents and the
 * creation time as unsigned seconds.
 */
package uniffi.dalbeno_wallet_ffi

data class PayBuyHistoryEntryFfi (
    var `sessionId`: kotlin.String, 
    var `amountUsdCents`: kotlin.ULong, 
    var `createdAtSec`: kotlin.ULong, 
    var `status`: kotlin.String, 
    var `txid`: kotlin.String, 
    var `failureReason`: kotlin.String
) {
    companion object
}
