/*
 * Carries a conversion broadcast's result: txid, records, optional display and raw errors,
 * review-changed flag, send state and possible output txids.
 */
package uniffi.dalbeno_wallet_ffi

data class ConvertBroadcastOutcomeFfi (
    var `txid`: kotlin.String, 
    var `records`: List<ConvertRecordFfi>, 
    var `error`: UiTextFfi?, 
    var `errorRaw`: kotlin.String?, 
    var `reviewChanged`: kotlin.Boolean, 
    var `sendState`: SendStateFfi, 
    var `maybeOutTxids`: List<kotlin.String>
) {
    
    companion object
}
