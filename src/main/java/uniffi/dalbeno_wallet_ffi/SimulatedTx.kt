/*
 * Collects the result of simulating one transaction: its txid, fee in sats and size in bytes; its
 * inputs and outputs; the decoded protostones, alkane traces and alkane flows; a nullable
 * outerPointer; and an overall status string.
 */
package uniffi.dalbeno_wallet_ffi

data class SimulatedTx(
    var `txid`: kotlin.String,
    var `feeSats`: kotlin.ULong,
    var `sizeBytes`: kotlin.UInt,
    var `inputs`: List<SimulatedInput>,
    var `outputs`: List<SimulatedOutput>,
    var `outerPointer`: kotlin.UInt?,
    var `protostones`: List<DecodedProtostone>,
    var `traces`: List<AlkaneTrace>,
    var `alkaneFlows`: List<AlkaneFlow>,
    var `overallStatus`: kotlin.String
) {}
