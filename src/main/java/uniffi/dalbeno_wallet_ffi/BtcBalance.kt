package uniffi.dalbeno_wallet_ffi

/**
 * BTC balance (spendable + pending in sats) with its UTXOs.
 */
data class BtcBalance (
    var `spendableSats`: kotlin.ULong, 
    var `pendingSats`: kotlin.ULong, 
    var `utxos`: List<BtcUtxo>
) {
    /**
     * The empty companion object gives extension functions a place to hang on BtcBalance.
     */
    companion object
}
