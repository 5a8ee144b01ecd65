/*
 * Mutable data class for one protostone, nesting TxEdict and TxTraceNode lists; equality, hashing
 * and copy use all eighteen properties, and pointer and refundPointer alone may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class TxProtostone (
    var `index`: kotlin.UInt, 
    var `traceVout`: kotlin.UInt, 
    var `pointer`: kotlin.UInt?, 
    var `refundPointer`: kotlin.UInt?, 
    var `cellpack`: List<kotlin.String>, 
    var `edicts`: List<TxEdict>, 
    var `traceStatus`: kotlin.String, 
    var `traceNodes`: List<TxTraceNode>, 
    var `resolvedMethodName`: kotlin.String, 
    var `resolvedMethodOpcode`: kotlin.ULong, 
    var `resolvedMethodReturns`: kotlin.String, 
    var `resolvedParamNames`: List<kotlin.String>, 
    var `resolvedParamTypes`: List<kotlin.String>, 
    var `annotatedParamNames`: List<kotlin.String>, 
    var `annotatedParamTypes`: List<kotlin.String>, 
    var `annotatedParamValues`: List<kotlin.String>, 
    var `resolvedVia`: kotlin.String, 
    var `contractName`: kotlin.String
) {
    
    /**
     * Empty companion object lets extension functions attach as static-style members.
     */
    companion object
}
