/*
 * Plain mutable record for a direct deposit; amounts and calldata stay as strings, only
 * allowanceCalldata may be null, and decimals fits 0 to 255.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginDirectDepositFfi(
    var `forwarder`: kotlin.String, 
    var `token`: kotlin.String, 
    var `decimals`: kotlin.UByte, 
    var `srcAmount`: kotlin.String, 
    var `srcAmountDisplay`: kotlin.String, 
    var `approveCalldata`: kotlin.String, 
    var `allowanceCalldata`: kotlin.String?, 
    var `depositCalldata`: kotlin.String, 
    var `nativeFee`: kotlin.String, 
    var `contractCallable`: kotlin.Boolean
) {
    companion object
}
