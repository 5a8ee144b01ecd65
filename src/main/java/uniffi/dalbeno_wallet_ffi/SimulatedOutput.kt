/*
 * One output of a simulated transaction, giving its vout index, value in sats, address, script
 * type and the OP_RETURN payload as hex.
 */
package uniffi.dalbeno_wallet_ffi

data class SimulatedOutput(
    var `vout`: kotlin.UInt,
    var `valueSats`: kotlin.ULong,
    var `address`: kotlin.String,
    var `scriptType`: kotlin.String,
    /**
     * Hex of the OP_RETURN payload.
     */
    var `opReturnHex`: kotlin.String
) {}
