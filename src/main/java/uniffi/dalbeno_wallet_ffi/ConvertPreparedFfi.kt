package uniffi.dalbeno_wallet_ffi

/**
 * Prepared convert data used for review and the later submit step.
 */
data class ConvertPreparedFfi (
    var call: ConvertCallFfi, 
    /** PSBT to sign. */
    var psbtHex: kotlin.String, 
    /** Number of inputs in the PSBT. */
    var numInputs: kotlin.UInt, 
    /** Fee in sats. */
    var feeSats: kotlin.ULong, 
    /** Change in sats. */
    var changeSats: kotlin.ULong, 
    /** Signed minimum output amount, raw. */
    var signedMinRaw: kotlin.String, 
    /** First pre-signed transaction. */
    var tx1Hex: kotlin.String, 
    /** First transaction's txid. */
    var tx1Txid: kotlin.String, 
    /** First transaction's fee in sats. */
    var feeSatsTx1: kotlin.ULong, 
    /** Second pre-signed transaction. */
    var tx2Hex: kotlin.String, 
    /** Second transaction's txid. */
    var tx2Txid: kotlin.String, 
    /** Second transaction's fee in sats. */
    var feeSatsTx2: kotlin.ULong, 
    /** Number of steps. */
    var steps: kotlin.UInt, 
    /** Txid of the unsigned transaction. */
    var unsignedTxid: kotlin.String
) {
    /**
     * The sat amounts use unsigned types, so they cannot go negative, and arithmetic on them wraps
     * on overflow instead of throwing. The empty companion lets Kotlin code add extension
     * functions on ConvertPreparedFfi.Companion.
     */
    companion object
}
