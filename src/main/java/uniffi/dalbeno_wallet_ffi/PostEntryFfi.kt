/*
 * Pairs two transaction id strings with a send state value.
 */
package uniffi.dalbeno_wallet_ffi

data class PostEntryFfi (
    var `txid`: kotlin.String, 
    var `unsignedTxid`: kotlin.String, 
    var `state`: SendStateFfi
) {
    companion object
}
