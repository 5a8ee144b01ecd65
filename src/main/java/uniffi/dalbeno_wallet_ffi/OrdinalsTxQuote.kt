package uniffi.dalbeno_wallet_ffi

/**
 * One unsigned inscription transfer, carried as a PSBT in hex.
 */
data class OrdinalsTxQuote (
    var `unsignedTxid`: kotlin.String, 
    var `psbtHex`: kotlin.String, 
    var `feeSats`: kotlin.ULong, 
    /**
     * Number of inscriptions this transaction protects.
     */
    var `inscriptionsProtected`: kotlin.UInt
) {
    
    /**
     * This empty companion lets callers declare extension functions on OrdinalsTxQuote.Companion.
     */
    companion object
}
