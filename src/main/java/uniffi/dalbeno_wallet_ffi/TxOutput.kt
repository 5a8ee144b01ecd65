/*
 * Mutable data class describing one transaction output by index, with its satoshi value, address,
 * script type and OP_RETURN hex.
 */
package uniffi.dalbeno_wallet_ffi

data class TxOutput (
    var `index`: kotlin.UInt, 
    var `valueSats`: kotlin.ULong, 
    var `address`: kotlin.String, 
    var `scriptType`: kotlin.String, 
    var `opReturnHex`: kotlin.String
) {
    companion object
}
