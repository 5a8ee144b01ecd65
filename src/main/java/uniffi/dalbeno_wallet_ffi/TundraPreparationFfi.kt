package uniffi.dalbeno_wallet_ffi

// Result of preparing a Tundra action: the built transaction, its fee and size,
// and the tokens sent and received.
data class TundraPreparationFfi (
    var `txHex`: kotlin.String, 
    var `txid`: kotlin.String, 
    var `psbtHex`: kotlin.String, 
    var `numInputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `vsizeVb`: kotlin.ULong, 
    var `sentToken`: kotlin.String, 
    var `sentAmount`: kotlin.String, 
    var `receivedToken`: kotlin.String, 
    var `receivedAmount`: kotlin.String
) {
    /**
     * Kept empty so extension functions can be declared on TundraPreparationFfi.Companion and
     * called through the class name.
     */
    companion object
}
