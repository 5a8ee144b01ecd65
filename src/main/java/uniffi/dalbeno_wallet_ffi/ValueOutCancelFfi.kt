/*
 * Pairs an earlier transaction's id with a hex PSBT and display rows for its cancellation.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueOutCancelFfi(
    var originalTxid: kotlin.String, 
    var psbtHex: kotlin.String, 
    var rows: List<UiRowFfi>
) {
    companion object
}
