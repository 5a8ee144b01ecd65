package uniffi.dalbeno_wallet_ffi

/**
 * Fields are vars, so equality and hashCode change whenever one is reassigned; don't mutate an
 * instance used as a map key.
 */
data class OrdinalsQuote (
    var `kind`: String, 
    var `txs`: List<OrdinalsTxQuote>, 
    var `moves`: List<OrdinalMove>, 
    var `ignoredSpent`: List<String>, 
    var `atRisk`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `recipientSats`: kotlin.ULong, 
    var `refusal`: String?, 
    var `refusalDetail`: String, 
    /**
     * Optional burn offer attached to this quote; null when there is none.
     */
    var `burn`: OrdinalsBurnOffer? 
) {
    
    companion object
}
