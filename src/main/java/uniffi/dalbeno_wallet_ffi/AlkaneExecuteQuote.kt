/*
 * Mutable data class carrying a quote's input count, fee, change, unsigned PSBT hex and txid.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneExecuteQuote (
    var `numInputs`: kotlin.UInt,
    var `feeSats`: kotlin.ULong,
    var `changeSats`: kotlin.ULong,
    var `psbtHex`: kotlin.String,
    var `unsignedTxid`: kotlin.String
) {
    companion object
}
