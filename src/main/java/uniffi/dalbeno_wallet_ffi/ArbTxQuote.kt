package uniffi.dalbeno_wallet_ffi

/**
 * The two warning lists default to empty, so callers may omit them. Counts and sat amounts are
 * unsigned and cannot be negative.
 */
data class ArbTxQuote(
    var `numInputs`: kotlin.UInt, 
    var `numOutputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `psbtHex`: kotlin.String, 
    var `opReturnHex`: kotlin.String, 
    var `alkaneChange`: List<kotlin.String>, 
    var `unsignedTxid`: kotlin.String, 
    /**
     * Human-readable warnings about inscriptions that
     * the coin selection would spend.
     */
    var `inscriptionWarnings`: List<kotlin.String> = listOf(), 
    /**
     * Structured warnings with the inscription id included.
     */
    var `inscriptionBurns`: List<InscriptionBurnWarning> = listOf()
) {
    
    companion object
}
