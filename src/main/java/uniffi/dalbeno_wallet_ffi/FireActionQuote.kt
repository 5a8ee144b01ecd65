/*
 * Carries an input count, fee and change in sats, and a PSBT as hex.
 */
package uniffi.dalbeno_wallet_ffi

data class FireActionQuote (
    var `numInputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `psbtHex`: kotlin.String
) {
    companion object
}
