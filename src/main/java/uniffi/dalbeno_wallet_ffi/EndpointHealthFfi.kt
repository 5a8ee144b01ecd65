/*
 * Mutable value record of one endpoint's id, name, status, ULong height, four UInt timing fields
 * and an error string.
 */
package uniffi.dalbeno_wallet_ffi

data class EndpointHealthFfi(
    var `id`: kotlin.String, 
    var `name`: kotlin.String, 
    var `status`: kotlin.String, 
    var `height`: kotlin.ULong, 
    var `heightMs`: kotlin.UInt, 
    var `reservesMs`: kotlin.UInt, 
    var `supplyMs`: kotlin.UInt, 
    var `totalMs`: kotlin.UInt, 
    var `error`: kotlin.String
) {
    
    
    companion object
}
