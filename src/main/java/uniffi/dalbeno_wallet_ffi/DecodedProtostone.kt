package uniffi.dalbeno_wallet_ffi

/**
 * Decoded protostone: target alkane-id components, opcode, params, edicts
 * and the optional pointer / refund pointer.
 */
data class DecodedProtostone(
    var `index`: kotlin.UInt, 
    var `targetBlock`: kotlin.String, 
    var `targetTx`: kotlin.String, 
    var `opcode`: kotlin.String, 
    var `params`: List<kotlin.String>, 
    var `edicts`: List<DecodedEdict>, 
    var `pointer`: kotlin.UInt?, 
    var `refundPointer`: kotlin.UInt?, 
    var `traceVout`: kotlin.UInt
) {
    /**
     * Empty so extensions can attach here; null pointer or refundPointer means the protostone set
     * none.
     */
    companion object
}
