package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneTrace
import uniffi.dalbeno_wallet_ffi.AlkaneTraceEvent
import uniffi.dalbeno_wallet_ffi.BtcUtxo
import uniffi.dalbeno_wallet_ffi.DecodedProtostone
import uniffi.dalbeno_wallet_ffi.SimulatedInput

/**
 * Pure checks over a folded alkane trace: failure classification per
 * protostone and the mapping to a [TxTraceVerdict]. Side-effect free.
 */
object TxTraceCheck {

    /** Keywords that mark an event as failed when found in its kind, label
     *  or values. */
    val fuelMarkers = listOf("out of fuel", "outoffuel", "fuel exhausted", "all fuel consumed")
    /**
     * Markers are lowercase substrings, so "revert" also matches "reverted" and "insufficient"
     * matches any longer phrase containing it.
     */
    val revertMarkers = listOf(
        "revert", "insufficient", "amount mismatch", "zero balance",
        "empty incoming", "no inbound", "panic"
    )

    /** True when the protostone calls an alkane (it has a target block). */
    fun isCall(p: DecodedProtostone): Boolean = p.targetBlock.isNotEmpty()

    /** True iff any protostone calls an alkane. */
    fun hasCall(protostones: List<DecodedProtostone>): Boolean =
        protostones.any(::isCall)

    /** The reason of the first event that looks like a failure, or null if
     *  no event does. */
    fun failure(events: List<AlkaneTraceEvent>): String? {
        for (event in events) {
            val s = event.kind.lowercase()
            val parts = listOf(s, event.label.lowercase()) + event.values.map { it.lowercase() }
            val haystack = parts.joinToString(" ")
            if (s == "revert" || hasMarker(haystack)) {
                // Keys and values are paired by index. A missing or empty "error" value falls back
                // to the label.
                val errIdx = event.keys.indexOf("error")
                if (errIdx in event.values.indices && event.values[errIdx].isNotEmpty()) {
                    return event.values[errIdx]
                }
                return reasonFromLabel(event.label)
            }
        }
        return null
    }

    /** True if [text] contains a fuel-exhaustion or revert keyword. */
    fun hasMarker(text: String): Boolean {
        val h = text.lowercase()
        // The markers are all lowercase, so lowercasing the text makes the match case-insensitive.
        return fuelMarkers.any(h::contains) || revertMarkers.any(h::contains)
    }

    /** Strip a leading `✗ revert` / `revert` token and any `:` from the label
     *  to leave just the reason. Trims only space, tab and NBSP. */
    fun reasonFromLabel(label: String): String {
        fun String.ws(): String {
            var a = 0
            var b = length - 1
            fun isWs(c: Char) = c == ' ' || c == '\t' || c == '\u00a0'
            while (a <= b && isWs(this[a])) a++
            while (b >= a && isWs(this[b])) b--
            return substring(a, b + 1)
        }
        // For example, "✗ revert: insufficient balance" becomes "insufficient balance", and a
        // label without the prefix is only trimmed.
        var rest = label.ws()
        for (prefix in listOf("\u2717 revert", "revert")) {
            if (rest.lowercase().startsWith(prefix)) {
                rest = rest.substring(prefix.length).ws()
                break
            }
        }
        if (rest.startsWith(":")) rest = rest.substring(1).ws()
        return rest
    }

    /** `txid:vout` keys of the unconfirmed UTXOs in [utxos]. */
    fun unconfirmedOutpoints(utxos: List<BtcUtxo>): Set<String> =
        utxos.filter { !it.confirmed }.map { "${it.txid}:${it.vout}" }.toSet()

    /** True iff ANY of the PSBT's spent [inputs] is in [unconfirmedOutpoints].
     *  Inputs absent from the set don't set the flag. */
    fun anyUnconfirmed(inputs: List<SimulatedInput>, unconfirmedOutpoints: Set<String>): Boolean =
        inputs.any { "${it.txid}:${it.vout}" in unconfirmedOutpoints }

    /** First failing call site = (protostone index, reason), matched by the
     *  protostone's `traceVout`. */
    private fun firstFailure(protostones: List<DecodedProtostone>, fold: TxTraceFold): Pair<UInt, String>? {
        for (p in protostones) {
            if (!isCall(p)) continue
            // Failing events outrank the fold's recorded error for the same vout. The error is
            // used only when no event looks failed.
            val events = fold.events[p.traceVout].orEmpty()
            failure(events)?.let { return p.index to it }
            val err = fold.errors[p.traceVout].orEmpty()
            if (err.isNotEmpty()) return p.index to err
        }
        return null
    }

    /**
     * Maps a fold + fetch result to a verdict: Ok without calls, Unavailable
     * on a [fetchError], Pending until folded, Reverted (or UnconfirmedInputs
     * when [inputsUnconfirmed]) on the first failing call, and Unavailable if
     * a call has no events.
     */
    fun verdict(
        protostones: List<DecodedProtostone>,
        fold: TxTraceFold?,
        fetchError: String?,
        inputsUnconfirmed: Boolean = false
    ): TxTraceVerdict {
        if (!hasCall(protostones)) return TxTraceVerdict.Ok
        if (fetchError != null) return TxTraceVerdict.Unavailable(fetchError)
        if (fold == null) return TxTraceVerdict.Pending
        // With unconfirmed inputs, a failure is reported as UnconfirmedInputs and the protostone
        // index is dropped.
        firstFailure(protostones, fold)?.let { (index, reason) ->
            return if (!inputsUnconfirmed) {
                TxTraceVerdict.Reverted(index, reason)
            } else {
                TxTraceVerdict.UnconfirmedInputs(reason)
            }
        }
        // This is reached only when no call failed. One call with no events makes the whole
        // verdict Unavailable with an empty reason.
        for (p in protostones) {
            if (!isCall(p)) continue
            val events = fold.events[p.traceVout]
            if (events.isNullOrEmpty()) {
                return TxTraceVerdict.Unavailable("")
            }
        }
        return TxTraceVerdict.Ok
    }

    /**
     * A per-protostone trace with its outcome classified from the fold.
     * Non-call protostones get outcome `none`; [base] supplies the index and
     * is returned unchanged while nothing has been fetched or folded.
     */
    fun trace(
        base: AlkaneTrace?,
        p: DecodedProtostone,
        fold: TxTraceFold?,
        fetchError: String?,
        inputsUnconfirmed: Boolean = false
    ): AlkaneTrace? {
        // The base trace's index takes precedence over the protostone's own index.
        val protostoneIndex = base?.protostoneIndex ?: p.index
        if (!isCall(p)) return traceMake(protostoneIndex, "none", null)
        val events = fold?.events?.get(p.traceVout).orEmpty()
        if (events.isNotEmpty()) {
            val reason = failure(events)
                ?: return traceMake(protostoneIndex, "ok", null, events)
            // Unconfirmed inputs downgrade a failure to "unavailable", matching UnconfirmedInputs
            // in verdict.
            val outcome = if (!inputsUnconfirmed) "reverted" else "unavailable"
            return traceMake(protostoneIndex, outcome, reason, events)
        }
        val err = fold?.errors?.get(p.traceVout).orEmpty()
        if (err.isNotEmpty()) {
            val outcome = if (inputsUnconfirmed) "unavailable" else "reverted"
            return traceMake(protostoneIndex, outcome, err)
        }
        if (fetchError != null) {
            // An empty fetch error becomes a null reason.
            return traceMake(protostoneIndex, "unavailable", fetchError.ifEmpty { null })
        }
        // The trace is folded but has neither events nor an error for this vout.
        if (fold != null) return traceMake(protostoneIndex, "unavailable", null)
        return base                       // nothing fetched yet: keep the base trace
    }

    /** Builds an [AlkaneTrace] (events default to `emptyList()`). */
    private fun traceMake(
        index: UInt,
        outcome: String,
        reason: String?,
        events: List<AlkaneTraceEvent> = emptyList()
    ): AlkaneTrace =
        AlkaneTrace(protostoneIndex = index, status = outcome, revertReason = reason, events = events)
}
