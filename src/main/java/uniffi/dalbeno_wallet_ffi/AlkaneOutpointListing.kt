/*
 * Groups the full outpoint list with a separate list of unread outpoints.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneOutpointListing (
    var `outpoints`: List<AlkaneOutpoint>, 
    var `unread`: List<AlkaneOutpoint>
) {
    
    companion object
}
