/*
 * Mutable value record pairing a UInt index with two descriptive strings.
 */
package uniffi.dalbeno_wallet_ffi

data class EstimatedProtostoneFfi(
    var `index`: kotlin.UInt, 
    var `cellpackSummary`: kotlin.String, 
    var `predictedStatus`: kotlin.String
) {
    
    
    companion object
}
