/*
 * Reports an address's registration, nullable staleness and current vault script, its deposits as
 * FractalDepositFfi values, and the raw JSON.
 */
package uniffi.dalbeno_wallet_ffi

data class FractalGatewayStatusFfi (
    var `address`: kotlin.String, 
    var `registered`: kotlin.Boolean, 
    var `stale`: kotlin.Boolean?, 
    var `currentVaultScript`: kotlin.String?, 
    var `deposits`: List<FractalDepositFfi>, 
    var `rawJson`: kotlin.String
) {

    companion object
}
