package io.dalbeno.android.wallet

import android.content.Context

import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the sender's most-recent outbound recipient addresses so the user can
 * re-pick them on a subsequent send. Local SharedPreferences only — no
 * network, and auto-expires entries after 30 days.
 */
object RecentRecipientsStore {

    private const val PREFS_NAME = "recent_recipients"

    /**
     * Entries older than this are considered stale and skipped by [load].
     * 30 days. Implemented as 30 * 24 * 60 * 60 * 1000 ms = 2_592_000_000 ms.
     */
    private const val TTL_MS: Long = 30L * 24 * 60 * 60 * 1000

    private const val MAX_ENTRIES = 10

    data class Entry(val address: String, val timestampMs: Long)

    /**
     * One key per network, so lists never mix across networks.
     */
    private fun key(network: String): String = "queue|$network"

    /**
     * Record `address` as the most-recently-used recipient on `network`.
     * Caps the list at MAX_ENTRIES by dropping the oldest on overflow.
     * Idempotent: re-recording the same address refreshes its timestamp.
     */
    fun record(ctx: Context, network: String, address: String) {
        val now = System.currentTimeMillis()
        val trimmed = address.trim()
        if (trimmed.isEmpty()) return
        // load drops expired entries, so every record also prunes them from storage.
        val current = load(ctx, network)
            .filter { it.address != trimmed }
        val updated = (current + Entry(trimmed, now))
            .sortedByDescending { it.timestampMs }
            .take(MAX_ENTRIES)
        // apply() writes to disk asynchronously; the in-memory preferences update at once.
        save(ctx, network, updated)
    }

    /**
     * Return the persisted recipients for `network`, newest first, auto-expiring
     * entries older than TTL_MS (30 days). Returns a snapshot; subsequent
     * edits aren't reflected.
     */
    fun load(ctx: Context, network: String): List<Entry> {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val raw = prefs.getString(key(network), null) ?: return emptyList()
        val now = System.currentTimeMillis()
        val out = mutableListOf<Entry>()
        try {
            val arr = JSONArray(raw)
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                val ts = o.optLong("ts", 0L)
                // A future ts gives a negative age and is kept; a missing ts reads as 0 and is
                // always stale.
                if (now - ts > TTL_MS) continue  // stale
                val addr = o.optString("addr", "")
                // Entries with a missing or empty addr are skipped without clearing the list.
                if (addr.isNotEmpty()) out.add(Entry(addr, ts))
            }
        } catch (_: Throwable) {
            // Corrupt storage — clear and start fresh.
            prefs.edit().remove(key(network)).apply()
            // A single malformed element discards the whole list, not just that entry.
            return emptyList()
        }
        return out.sortedByDescending { it.timestampMs }
    }

    /** Wipe the persisted list for a network. */
    fun clear(ctx: Context, network: String) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().remove(key(network)).apply()
    }

    private fun save(ctx: Context, network: String, entries: List<Entry>) {
        val arr = JSONArray().apply {
            for (e in entries) {
                put(JSONObject().apply {
                    put("addr", e.address)
                    put("ts", e.timestampMs)
                })
            }
        }
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(key(network), arr.toString()).apply()
    }
}
