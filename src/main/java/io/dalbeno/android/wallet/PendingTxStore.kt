package io.dalbeno.android.wallet

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Persists locally-broadcast TXs (raw hex or txid) to SharedPreferences so they
 *  survive navigation and force-kill.
 *
 *  Entries expire after 24 hours and are pruned on load, which keeps
 *  the list from growing unbounded as the wallet sends more
 *  transactions over time. */
object PendingTxStore {
    private const val PREFS_NAME = "pending_tx"
    /** Age after which an entry is dropped on load. */
    private const val TTL_MS = 24L * 60 * 60 * 1000

    data class Entry(
        val txid: String,
        val label: String,
        val timestampMs: Long,
        val rawHex: String = "",
        // true = kept only for the views; excluded from the builders' spendable queue.
        val maybe: Boolean = false,
    )

    /**
     * Each network has its own slot, e.g. "queue|mainnet".
     */
    private fun key(network: String) = "${"queue"}|$network"

    private fun markedKey(network: String) = "marked|$network"

    /**
     * Record a broadcast TX. A new txid is appended; a prior `maybe` entry for the same txid is
     * promoted to a real entry when [maybe] is explicitly false.
     *
     * @param rawHex Raw hex of the signed TX, kept so it can be re-broadcast from here later.
     */
    fun record(ctx: Context, network: String, txid: String, label: String, rawHex: String = "", maybe: Boolean? = null) {
        val now = System.currentTimeMillis()
        val existing = load(ctx, network)
        val prior = existing.firstOrNull { it.txid == txid }
        val merged = if (prior == null) {
            // A null [maybe] counts as false, so a new entry is real unless [maybe] is true.
            existing + Entry(txid, label, now, rawHex, maybe == true)
        } else {
            // A real record promotes a prior maybe entry: new label, hex kept if already known,
            // original timestamp unchanged.
            val promoted = if (prior.maybe && maybe == false) {
                prior.copy(
                    label = label,
                    rawHex = prior.rawHex.ifEmpty { rawHex },
                    maybe = false,
                )
            } else {
                // Any other repeat record leaves the prior entry unchanged, including its label
                // and timestamp.
                prior
            }
            existing.map { if (it.txid == txid) promoted else it }
        }
        // Keeps the first entry per txid, so duplicates already in storage collapse on the next
        // record.
        val deduped = merged.distinctBy { it.txid }
        save(ctx, network, deduped)
    }

    /** Spendable queue for the builders: real entries only, `maybe` entries excluded. */
    fun loadForBuilders(ctx: Context, network: String): List<Entry> = load(ctx, network).filterNot { it.maybe }

    /** Returns the signed hex for a recorded TXID, if known. */
    fun rawHexFor(ctx: Context, network: String, txid: String): String? {
        // An entry stored without hex yields null, the same as an unknown txid.
        return load(ctx, network).firstOrNull { it.txid == txid }?.rawHex?.takeIf { it.isNotEmpty() }
    }

    /** Returns pending entries for the given network, pruning any expired ones. */
    fun load(ctx: Context, network: String): List<Entry> {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(key(network), null) ?: return emptyList()
        val now = System.currentTimeMillis()
        val kept = mutableListOf<Entry>()
        try {
            val arr = JSONArray(json)
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val ts = obj.optLong("ts", 0L)
                // A missing or zero "ts" counts as expired, because now minus 0 far exceeds TTL_MS
                // (86,400,000 ms).
                if (now - ts > TTL_MS) continue // expired — skip
                kept.add(
                    Entry(
                        txid = obj.optString("txid", ""),
                        label = obj.optString("label", ""),
                        timestampMs = ts,
                        rawHex = obj.optString("hex", ""),
                        maybe = obj.optBoolean("maybe", false),
                    ),
                )
            }
        } catch (_: Throwable) {
            // Unparseable JSON drops the whole network slot, so the next load starts empty instead
            // of failing again.
            prefs.edit().remove(key(network)).apply()
            return emptyList()
        }
        // Write back if we pruned any expired entries
        val originalCount = try {
            // The stored array is parsed again only to count it; if pruning changed the count, the
            // shorter list is written back.
            JSONArray(json).length()
        } catch (_: Throwable) {
            kept.size
        }
        if (kept.size != originalCount) {
            save(ctx, network, kept)
        }
        return kept
    }

    /** Remove the given (confirmed/evicted) txids from the queue and from the marked set. */
    fun forget(ctx: Context, network: String, seen: Set<String>) {
        val kept = load(ctx, network).filter { it.txid !in seen }
        save(ctx, network, kept)
        val marked = loadMarked(ctx, network)
        // loadMarked also removes any stored marked slot for this network.
        if (marked.any { it in seen }) saveMarked(ctx, network, marked - seen)
    }

    /** Marked set is disabled: clears any stored marked slot and always returns an empty set. */
    fun loadMarked(ctx: Context, network: String): Set<String> {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.contains(markedKey(network))) prefs.edit().remove(markedKey(network)).apply()
        return emptySet()
    }

    /** No-op counterpart of [loadMarked]. */
    fun saveMarked(ctx: Context, network: String, marked: Set<String>) {}

    /** Whether history-overwrite marks are enabled; currently off. */
    const val OVERWRITE_MARKS_ENABLED = false

    /** Writes the entries for a network as a JSON array. */
    private fun save(ctx: Context, network: String, entries: List<Entry>) {
        val arr = JSONArray()
        for (e in entries) {
            val obj = JSONObject()
            obj.put("txid", e.txid)
            obj.put("label", e.label)
            obj.put("ts", e.timestampMs)
            // Empty hex and a false maybe are omitted; load restores them as the "" and false
            // defaults.
            if (e.rawHex.isNotEmpty()) obj.put("hex", e.rawHex)
            if (e.maybe) obj.put("maybe", true)
            arr.put(obj)
        }
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(key(network), arr.toString()).apply()
    }
}
