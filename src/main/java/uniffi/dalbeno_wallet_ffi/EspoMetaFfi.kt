/*
 * Mutable value record of an availability flag, a ULong height and a staleness flag.
 */
package uniffi.dalbeno_wallet_ffi

data class EspoMetaFfi(
    var `available`: kotlin.Boolean, 
    var `height`: kotlin.ULong, 
    var `stale`: kotlin.Boolean
) {
    
    
    companion object
}
