/*
 * One input of a simulated transaction, identified by txid and vout, with its value in sats and
 * its address.
 */
package uniffi.dalbeno_wallet_ffi

data class SimulatedInput(
    var `txid`: kotlin.String,
    var `vout`: kotlin.UInt,
    var `valueSats`: kotlin.ULong,
    var `address`: kotlin.String
) {}
