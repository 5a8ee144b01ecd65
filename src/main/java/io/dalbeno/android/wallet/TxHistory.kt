package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.main.PendingHistoryNotifier
import io.dalbeno.android.wallet.dieselfee.DieselFailure
import io.dalbeno.android.wallet.dieselfee.maybeSentTxid
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Single funnel for "a transaction went out" signals:
 *
 *  - [PendingTxStore] (write side) — the persisted in-app history;
 *  - [PendingHistoryNotifier] (ping side) — the live history refresh;
 *  - [BroadcastLabelStore] — the label used for history titles.
 *
 * The network key is resolved once per call. The store is written before
 * the notifier is pinged. Every sink is best-effort: a failure in one never
 * surfaces to the caller and never stops the others.
 */
object TxHistory {

    /**
     * A user action just broadcast [txid]. [label] goes to history verbatim.
     * Empty txids are ignored.
     */
    fun record(
        ctx: Context,
        network: FfiNetwork,
        txid: String,
        label: String,
        rawHex: String = "",
    ) {
        // Only an empty txid is dropped here; a whitespace-only one still reaches all three sinks,
        // unlike recordMaybePending.
        if (txid.isEmpty()) return
        // Built once so all three sinks file the txid under the same network key.
        val key = FfiNetworkKey(network)
        // Marked as sent, not maybe-sent; rawHex is empty unless the caller supplied it.
        runCatching { PendingTxStore.record(ctx, key, txid, label, rawHex, maybe = false) }
        runCatching { PendingHistoryNotifier.notifyJustBroadcast(txid, label) }
        // Persist the label for the history screen's title enrichment.
        // Deliberately secondary: a failure here never rolls back a
        // broadcast that may already be in the mempool.
        runCatching { BroadcastLabelStore.record(ctx, key, txid, label) }
    }

    /** Same as [record], for a send that just went out. */
    fun recordSent(ctx: Context, network: FfiNetwork, txid: String, label: String) = record(ctx, network, txid, label)

    /**
     * A broadcast whose outcome cannot be told from a failure. Classifier-gated:
     * a no-op when [failure] carries no maybe-sent txid.
     */
    fun recordMaybeSent(
        ctx: Context,
        network: FfiNetwork,
        failure: DieselFailure,
        label: String,
    ) {
        val txid = maybeSentTxid(failure) ?: return
        recordMaybePending(ctx, network, txid, label)
    }

    /**
     * As [recordMaybeSent] for callers that own the txid; the row is stored
     * as maybe-sent without raw hex. Blank txids are ignored.
     */
    fun recordMaybePending(
        ctx: Context,
        network: FfiNetwork,
        txid: String,
        label: String,
    ) {
        // Blank rather than empty, so whitespace-only txids are dropped too.
        if (txid.isBlank()) return
        val key = FfiNetworkKey(network)
        // Stored as maybe-sent with no rawHex argument, leaving it to the store's default.
        runCatching { PendingTxStore.record(ctx, key, txid, label, maybe = true) }
        runCatching { PendingHistoryNotifier.notifyJustBroadcast(txid, label) }
        runCatching { BroadcastLabelStore.record(ctx, key, txid, label) }
    }
}
