package io.dalbeno.android.wallet

import android.content.Context

import org.json.JSONArray
import org.json.JSONObject

/**
 * On-device txid → label memory for broadcast confirmations, kept per network in shared preferences.
 * Entries older than 30 days are dropped on load.
 */
object BroadcastLabelStore {
    /** Entry lifetime: 30 days. */
    private const val TTL_MS = 30L * 24 * 60 * 60 * 1000

    private const val PREFS_NAME = "broadcast_labels"

    /**
     * One preferences key per network, so label lists for different networks never mix.
     */
    private fun key(network: String) = "labels|$network"

    /** Remember (or overwrite) the label for a txid. */
    fun record(ctx: Context, network: String, txid: String, label: String) {
        val now = System.currentTimeMillis()
        // read-modify-write on the TTL-filtered list, so expired entries are pruned on every save
        val next = load(ctx, network).filter { it.txid != txid } + Entry(txid, label, now)
        save(ctx, network, next)
    }

    /** The stored list, TTL-filtered. Drops the stored list on parse failure. */
    fun load(ctx: Context, network: String): List<Entry> {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(key(network), null) ?: return emptyList()
        return try {
            val now = System.currentTimeMillis()
            val arr = JSONArray(json)
            buildList {
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    val ts = o.optLong("ts", 0L)
                    // A missing ts reads as 0 and so expires. A ts ahead of the clock gives a
                    // negative age and is kept.
                    if (now - ts <= TTL_MS) add(Entry(o.optString("txid", ""), o.optString("label", ""), ts))
                }
            }
        } catch (_: Throwable) {
            prefs.edit().remove(key(network)).apply(); emptyList()  // corrupt data: fresh start, not an error
        }
    }

    /** txid → label map. */
    fun lookup(ctx: Context, network: String): Map<String, String> =
        load(ctx, network).associate { it.txid to it.label }

    private fun save(ctx: Context, network: String, entries: List<Entry>) {
        val arr = JSONArray()
        for (e in entries) {
            arr.put(JSONObject().apply { put("txid", e.txid); put("label", e.label); put("ts", e.timestampMs) })
        }
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(key(network), arr.toString()).apply()
    }

    data class Entry(val txid: String, val label: String, val timestampMs: Long)
}
