/*
 * Holds the trace for the protostone at output traceVout as a list of TxTraceNode entries, plus a
 * nullable error string.
 */
package uniffi.dalbeno_wallet_ffi

data class SimulatedProtostoneTrace(
    var `traceVout`: kotlin.UInt,
    var `nodes`: List<TxTraceNode>,
    var `error`: kotlin.String?
) {}
