package uniffi.dalbeno_wallet_ffi

/**
 * The fee rate is a Float, so fractional sat/vB rates fit. Unlike the quote, no field here has a
 * default.
 */
data class ArbTxSpec(
    var `outputs`: List<ArbBtcOutput>, 
    /**
     * Alkane input edicts.
     */
    var `inputEdicts`: List<ArbEdict>, 
    var `protostones`: List<ArbProtostone>, 
    var `feeRateSatPerVb`: kotlin.Float, 
    /**
     * Outer pointer, or null when not set.
     */
    var `outerPointer`: kotlin.UInt?
) {
    
    companion object
}
