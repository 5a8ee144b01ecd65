/*
 * Mutable record of address strings, four nullable id and network strings, and a non-null
 * fireStakingIds list.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityContextFfi(
    var `addresses`: kotlin.collections.List<kotlin.String>, 
    var `oylFactoryId`: kotlin.String?, 
    var `sfammFactoryId`: kotlin.String?, 
    var `frbtcId`: kotlin.String?, 
    var `network`: kotlin.String?, 
    var `fireStakingIds`: kotlin.collections.List<kotlin.String>
) {
    
    companion object
}
