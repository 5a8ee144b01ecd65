/*
 * Bundles the parameters for an alkane execute call that supplies two input tokens, each paired
 * with an amount given as a string.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * All fields are var, so they can change after construction; equals and hashCode compare all
 * thirteen fields.
 */
data class AlkaneExecuteTwoInputParams (
    var `network`: FfiNetwork, 
    var `phrase`: kotlin.String, 
    var `address`: kotlin.String, 
    var `target`: AlkaneId, 
    var `opcode`: kotlin.String, 
    var `paramsCsv`: kotlin.String, 
    var `inputTokenA`: AlkaneId, 
    var `inputAmountA`: kotlin.String, 
    var `inputTokenB`: AlkaneId, 
    var `inputAmountB`: kotlin.String, 
    var `feeRateSatPerVb`: kotlin.Float, 
    var `kind`: FfiAddressKind, 
    var `subaccount`: kotlin.UInt, 
) {
    
    companion object
}
