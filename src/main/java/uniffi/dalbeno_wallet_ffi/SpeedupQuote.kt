package uniffi.dalbeno_wallet_ffi

// Quote for replacing a transaction: the original and new fees and sizes,
// plus the unsigned replacement txid and the PSBT hex to be signed.

data class SpeedupQuote(
    var `strategy`: kotlin.String,
    var `originalTxid`: kotlin.String,
    var `originalFeeSats`: kotlin.ULong,
    var `newFeeSats`: kotlin.ULong,
    var `originalVsize`: kotlin.UInt,
    var `newVsizeEstimate`: kotlin.UInt,
    var `newChangeSats`: kotlin.ULong,
    var `deltaValueSats`: kotlin.ULong,
    var `psbtHex`: kotlin.String,
    var `unsignedTxid`: kotlin.String
) {
    
    /**
     * Fields are mutable and feed equals/hashCode, so changing one after use as a map key breaks
     * lookup.
     */
    companion object
}
