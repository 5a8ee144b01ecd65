package uniffi.dalbeno_wallet_ffi

/**
 * One arb-harness protostone edict.
 */
data class ArbEdict (
    /**
     * Source alkane.
     */
    var `id`: AlkaneId, 
    /**
     * Decimal raw amount.
     */
    var `amount`: kotlin.String, 
    /**
     * Output index this edict routes to.
     */
    var `outputIdx`: kotlin.UInt
) {
    /**
     * amount is decimal text, so it is not capped at 64 bits; outputIdx is unsigned.
     */
    companion object
}
