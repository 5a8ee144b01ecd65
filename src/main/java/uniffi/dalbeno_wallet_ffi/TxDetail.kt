/*
 * Holds one transaction's details in mutable fields, with lists of inputs, outputs and
 * protostones; only outerPointer may be null, and equality compares every field.
 */
package uniffi.dalbeno_wallet_ffi

data class TxDetail(
    var `txid`: kotlin.String, 
    var `confirmed`: kotlin.Boolean, 
    var `blockHeight`: kotlin.ULong, 
    var `blockTime`: kotlin.ULong, 
    var `feeSats`: kotlin.ULong, 
    var `sizeBytes`: kotlin.UInt, 
    var `version`: kotlin.Int, 
    var `lockTime`: kotlin.UInt, 
    var `inputs`: List<TxInput>, 
    var `outputs`: List<TxOutput>, 
    var `protostones`: List<TxProtostone>, 
    var `outerPointer`: kotlin.UInt?, 
    var `overallStatus`: kotlin.String
) {
    companion object
}
