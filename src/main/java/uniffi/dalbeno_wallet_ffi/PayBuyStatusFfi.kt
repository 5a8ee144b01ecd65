/*
 * Status record carrying status, txid and failureReason, all held as plain strings.
 */
package uniffi.dalbeno_wallet_ffi

data class PayBuyStatusFfi (
    var `status`: kotlin.String, 
    var `txid`: kotlin.String, 
    var `failureReason`: kotlin.String
) {
    companion object
}
