/*
 * Carries one payout's txid, satoshis sent to the user, confirmation flag, block height and
 * timestamp.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Coordinator payout status.
 */
data class CoordinatorPayout (
    var `txid`: kotlin.String, 
    var `satsToUser`: kotlin.ULong, 
    var `confirmed`: kotlin.Boolean, 
    var `blockHeight`: kotlin.ULong, 
    var `timestamp`: kotlin.ULong
) {
    public companion object
}
