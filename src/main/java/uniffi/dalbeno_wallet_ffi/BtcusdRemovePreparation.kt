/*
 * Carries a prepared liquidity removal as a mutable value type: status kind, expected and minimum
 * frbtc and frusd outputs, the transaction's hex and txid, its fee in sats, and a reason.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcusdRemovePreparation (
    var `kind`: BtcusdQuoteStatus, 
    var `frbtcOut`: kotlin.String, 
    var `frusdOut`: kotlin.String, 
    var `minFrbtc`: kotlin.String, 
    var `minFrusd`: kotlin.String, 
    var `txHex`: kotlin.String, 
    var `txTxid`: kotlin.String, 
    var `feeSats`: kotlin.ULong, 
    var `reason`: kotlin.String
) {
    companion object
}
