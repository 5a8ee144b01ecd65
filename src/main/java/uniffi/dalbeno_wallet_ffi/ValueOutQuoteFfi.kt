/*
 * Gathers a kind, a fee list and seven string values into one mutable record with data-class
 * equality and copy.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueOutQuoteFfi(
    var kind: ValueOutKindFfi, 
    var minFrusdOut: String, 
    var netStableOut: String, 
    var guaranteedOut: String, 
    var flatFee: String, 
    var percentageFee: String, 
    var needed: String, 
    var fees: List<ValueOutFeeFfi>, 
    var minFrbtcOut: String
) {
    companion object
}
