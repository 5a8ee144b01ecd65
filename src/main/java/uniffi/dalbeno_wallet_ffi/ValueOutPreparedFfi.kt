/*
 * Bundles eight mutable fields compared by value; only cancelTxid may be null, while the fee and
 * time fields are unsigned.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueOutPreparedFfi(
    var txid: String, 
    var txHex: String, 
    var feeSats: ULong, 
    var preparedUnix: ULong, 
    var label: UiTextFfi, 
    var cancelTxid: String?, 
    var rbfFloorSatPerVb: Float, 
    var recovered: Boolean
) {
    companion object
}
