/*
 * Describes a deposit gateway: its address, scripts, intent hex, sweep fee, minimum deposit and
 * refund flag, with the service JSON kept as text.
 */
package uniffi.dalbeno_wallet_ffi

data class FractalGatewayFfi (
    var `address`: kotlin.String, 
    var `scriptPubkey`: kotlin.String, 
    var `vaultScript`: kotlin.String, 
    var `intentHex`: kotlin.String, 
    var `sweepFee`: kotlin.UInt, 
    var `minDepositSats`: ULong, 
    var `hasRefund`: kotlin.Boolean, 
    var `created`: kotlin.Boolean?, 
    var `serviceJson`: kotlin.String
) {

    companion object
}
