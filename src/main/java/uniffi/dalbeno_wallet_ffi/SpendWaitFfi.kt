package uniffi.dalbeno_wallet_ffi

// Wait totals for a spend: finality and indexing sums with their counts,
// and whether indexing information was unavailable.

data class SpendWaitFfi(
    var `finalitySats`: kotlin.ULong,
    var `finalityCount`: kotlin.UInt,
    var `finalityBlocks`: kotlin.ULong,
    var `indexSats`: kotlin.ULong,
    var `indexCount`: kotlin.UInt,
    var `ordUnavailable`: kotlin.Boolean
) {
    
    /**
     * Empty, but allows extension functions on SpendWaitFfi.Companion; unsigned fields cannot hold
     * negative totals.
     */
    companion object
}
