package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneTraceEvent
import uniffi.dalbeno_wallet_ffi.SimulatedProtostoneTrace

/**
 * The protostone fold of a simulate run, keyed by `traceVout`.
 *
 * - [events] — per `traceVout`: that protostone's trace nodes as an ordered,
 *   depth-carrying list of events.
 * - [errors] — per `traceVout`: the provider's raw `error` string, kept
 *   alongside (never concatenated into) the decoded events.
 */
data class TxTraceFold(
    val events: Map<UInt, List<AlkaneTraceEvent>> = emptyMap(),
    val errors: Map<UInt, String> = emptyMap(),
) {
    companion object {
        /**
         * Builds the fold from simulated protostone traces: each trace's nodes
         * become its [events]; a trace contributes an [errors] entry only when
         * its provider error is present and non-empty.
         */
        fun of(traces: List<SimulatedProtostoneTrace>): TxTraceFold {
            val events = mutableMapOf<UInt, List<AlkaneTraceEvent>>()
            val errors = mutableMapOf<UInt, String>()
            for (trace in traces) {
                // A later trace with the same traceVout replaces the earlier one's events. Each
                // node is copied field for field into an AlkaneTraceEvent, keeping its order and
                // depth.
                events[trace.traceVout] = trace.nodes.map {
                    AlkaneTraceEvent(it.depth, it.kind, it.label, it.keys, it.values)
                }
                // Null and empty errors add no entry, so a missing key means there is no usable
                // error text.
                trace.error?.takeIf { it.isNotEmpty() }?.let { errors[trace.traceVout] = it }
            }
            return TxTraceFold(events, errors)
        }
    }
}
