/*
 * Orders and merges wallet activity rows for a list that shows pending rows first, and builds the
 * balance display input from live state. Rows with block 0 count as pending; confirmed rows run
 * from highest block down. mergeAppend adds an older page to the end, while mergeHead puts a fresh
 * head on top and re-sorts through sortPendingFirst. Both drop repeated txids.
 */
package io.dalbeno.android.main

import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.BtcDisplayInputFfi
import uniffi.dalbeno_wallet_ffi.FfiAddressStateSource
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Pending rows keep their input order. For example, blocks [5, 0, 9] give [0, 9, 5].
 */
internal fun sortPendingFirst(rows: List<ActivityRow>): List<ActivityRow> {
    val pending = ArrayList<ActivityRow>()
    val confirmed = ArrayList<ActivityRow>()
    for (r in rows) {
        if (r.block == 0uL) pending.add(r) else confirmed.add(r)
    }
    return pending + confirmed.sortedByDescending { it.block }
}

internal fun mergeAppend(existing: List<ActivityRow>, page: List<ActivityRow>): List<ActivityRow> {
    // Rows repeated inside the page are also skipped, because seen grows as rows are added.
    if (page.isEmpty()) return existing
    val seen = HashSet<String>()
    for (r in existing) seen.add(r.txid)
    val appended = ArrayList(existing)
    for (r in page) {
        if (seen.add(r.txid)) appended.add(r)
    }
    return appended
}

internal fun mergeHead(existing: List<ActivityRow>, head: List<ActivityRow>): List<ActivityRow> {
    if (head.isEmpty()) return existing
    // Drop leading rows that are pending or already in head; keep everything from the
    // first confirmed row not in head onward.
    val trimmed = ArrayList<ActivityRow>()
    // Once the first kept confirmed row is found, every later row is kept, even one also in head;
    // the dedup passes below drop those repeats.
    var reachedConfirmed = false
    for (r in existing) {
        if (reachedConfirmed) { trimmed.add(r); continue }
        if (head.any { it.txid == r.txid }) continue
        if (r.block == 0uL) continue
        trimmed.add(r)
        reachedConfirmed = true
    }
    val seen = HashSet<String>()
    val deduped = ArrayList<ActivityRow>()
    for (r in trimmed) if (seen.add(r.txid)) deduped.add(r)
    val sorted = sortPendingFirst(head + deduped)
    val finalSeen = HashSet<String>()
    val out = ArrayList<ActivityRow>()
    // The head's copy of a txid wins when both copies share a block, because the descending sort
    // is stable and head rows come first.
    for (r in sorted) if (finalSeen.add(r.txid)) out.add(r)
    return out
}

fun btcDisplayInput(
    live: RealtimeStateFfi?,
    sheet: ULong?,
    freedSats: ULong,
    feedAgeMs: ULong?,
): BtcDisplayInputFfi = BtcDisplayInputFfi(
    live?.btcSats,
    live?.addressStateSource == FfiAddressStateSource.LAST_GOOD,
    feedAgeMs,
    sheet,
    freedSats,
)
