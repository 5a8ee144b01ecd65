/*
 * Mutable record of one alkane holding; every field, including the amount, is text.
 */
package uniffi.dalbeno_wallet_ffi

data class RealtimeAlkane (
    var `id`: kotlin.String, 
    var `symbol`: kotlin.String, 
    var `amount`: kotlin.String, 
    var `name`: kotlin.String, 
) {
    
    companion object
}
