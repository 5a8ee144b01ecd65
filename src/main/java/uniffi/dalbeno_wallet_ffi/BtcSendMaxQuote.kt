package uniffi.dalbeno_wallet_ffi

/**
 * Quote for sending the maximum BTC amount.
 */
data class BtcSendMaxQuote (
    /**
     * Exact max sendable BTC, in sats.
     */
    var `amountSats`: kotlin.ULong, 
    /**
     * Miner fee in sats.
     */
    var `feeSats`: kotlin.ULong, 
    /**
     * Sats deliberately not spent.
     */
    var `heldBackSats`: kotlin.ULong, 
    /**
     * Whether coin selection was routed around runes held by the wallet.
     */
    var `runesRouted`: kotlin.Boolean, 
    /**
     * Number of coins the spend consumes.
     */
    var `numInputs`: kotlin.UInt
) {
    /**
     * Every amount is a ULong, so a value above Long.MAX_VALUE turns negative when converted with
     * toLong().
     */
    companion object
}
