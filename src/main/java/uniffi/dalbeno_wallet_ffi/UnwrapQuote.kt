/*
 * Carries an unwrap quote: fee and change in sats, burn amount, unsigned PSBT hex, input count and
 * unsigned txid.
 */
package uniffi.dalbeno_wallet_ffi

public data class UnwrapQuote (
    var `feeSats`: kotlin.ULong,
    var `changeSats`: kotlin.ULong,
    var `burnAmount`: kotlin.String,
    var `psbtHex`: kotlin.String,
    var `numInputs`: kotlin.UInt,
    var `unsignedTxid`: kotlin.String
) {


    public companion object
}
