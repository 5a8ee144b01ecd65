package uniffi.dalbeno_wallet_ffi

/**
 * Quote for an unsigned outbound alkane send.
 *
 * * `num_inputs`   — number of inputs selected.
 * * `fee_sats`     — network fee in sat.
 * * `change_sats`  — BTC returned to self.
 * * `recipient_sats` — BTC sent to the recipient carrying the tokens.
 * * `alkane_change`  — tokens left behind.
 * * `psbt_hex`     — unsigned PSBT hex.
 * * `unsigned_txid` — the PSBT's unsigned tx id.
 */
data class AlkaneSendQuote (
    var `numInputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `recipientSats`: kotlin.ULong, 
    var `alkaneChange`: kotlin.String, 
    var `psbtHex`: kotlin.String, 
    var `unsignedTxid`: kotlin.String
) {
    /**
     * Left empty on purpose. It gives code a place to add extension functions called on the type
     * name, like AlkaneSendQuote.foo(), rather than on an instance.
     */
    companion object
}
