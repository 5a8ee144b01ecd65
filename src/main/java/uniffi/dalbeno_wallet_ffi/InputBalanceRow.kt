package uniffi.dalbeno_wallet_ffi

/**
 * One spendable UTXO. `alkanes` carries every alkane id with a nonzero
 * balance on the coin; empty = plain BTC.
 */
data class InputBalanceRow(
    var `txid`: kotlin.String, 
    var `vout`: kotlin.UInt, 
    /**
     * Coin size in sats.
     */
    var `sats`: kotlin.ULong, 
    var `alkanes`: List<AlkaneBalance>
) {
    /**
     * Empty, so callers can hang extension functions off InputBalanceRow.Companion.
     */
    companion object
}
