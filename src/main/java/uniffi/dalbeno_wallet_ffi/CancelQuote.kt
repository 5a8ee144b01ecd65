/*
 * Bundles the old and new fee and size figures for one transaction with an unsigned PSBT as hex
 * and its txid, all as mutable properties.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Quote for a replacement transaction that cancels `originalTxid`.
 */
data class CancelQuote (
    var `originalTxid`: kotlin.String, 
    var `originalFeeSats`: kotlin.ULong, 
    var `newFeeSats`: kotlin.ULong, 
    var `originalVsize`: kotlin.UInt, 
    var `newVsizeEstimate`: kotlin.UInt, 
    var `selfBtcSats`: kotlin.ULong, 
    var `preservedAlkanes`: kotlin.Boolean, 
    var `psbtHex`: kotlin.String, 
    var `refundAddress`: kotlin.String, 
    var `unsignedTxid`: kotlin.String
) {
    /**
     * The empty companion lets extension functions be declared on it and called as
     * CancelQuote.name().
     */
    companion object
}
