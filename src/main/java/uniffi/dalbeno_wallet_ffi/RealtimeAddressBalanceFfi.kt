/*
 * Mutable per-address snapshot of satoshis, alkane holdings and UTXO count, stamped with a Unix
 * time in milliseconds.
 */
package uniffi.dalbeno_wallet_ffi

data class RealtimeAddressBalanceFfi (
    var `address`: kotlin.String, 
    var `kind`: FfiAddressKind?, 
    var `btcSats`: kotlin.ULong, 
    var `alkanes`: List<RealtimeAlkane>, 
    var `utxoCount`: kotlin.UInt, 
    var `source`: FfiAddressStateSource?, 
    var `asOfUnixMs`: kotlin.ULong, 
) {
    
    companion object
}
