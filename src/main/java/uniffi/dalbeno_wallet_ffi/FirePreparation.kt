/*
 * Mutable record of a prepared transaction in raw and PSBT hex, with its txid, input count, fee,
 * change and virtual size.
 */
package uniffi.dalbeno_wallet_ffi

data class FirePreparation(
    var `txHex`: kotlin.String, 
    var `txid`: kotlin.String, 
    var `psbtHex`: kotlin.String, 
    var `numInputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `vsizeVb`: kotlin.ULong
) {
    companion object
}
