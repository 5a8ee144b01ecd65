/*
 * Mutable data class for one trace node; equality and copy use all five properties.
 */
package uniffi.dalbeno_wallet_ffi

data class TxTraceNode (
    var `depth`: kotlin.UInt, 
    var `kind`: kotlin.String, 
    var `label`: kotlin.String, 
    var `keys`: List<kotlin.String>, 
    var `values`: List<kotlin.String>
) {
    
    companion object
}
