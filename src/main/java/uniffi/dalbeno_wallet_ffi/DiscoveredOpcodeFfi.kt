/*
 * Mutable data record for one numeric opcode, holding a text classification, boolean flags, and a
 * hex static result paired with its validity flag.
 */
package uniffi.dalbeno_wallet_ffi

data class DiscoveredOpcodeFfi (
    var `opcode`: kotlin.ULong, 
    var `classification`: kotlin.String, 
    var `fromMeta`: kotlin.Boolean, 
    var `readOnly`: kotlin.Boolean, 
    var `stateDependent`: kotlin.Boolean, 
    var `staticResultHex`: kotlin.String, 
    var `staticResultValid`: kotlin.Boolean
) {
    companion object
}
