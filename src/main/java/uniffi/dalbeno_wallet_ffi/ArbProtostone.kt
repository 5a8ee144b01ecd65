/*
 * Mutable data class holding cellpack strings, an optional pointer and refund, and edicts.
 */
package uniffi.dalbeno_wallet_ffi

data class ArbProtostone(
    var `cellpack`: List<kotlin.String>, 
    var `pointer`: kotlin.UInt?, 
    var `refund`: kotlin.UInt?, 
    var `edicts`: List<ArbEdict>
) {
    
    companion object
}
