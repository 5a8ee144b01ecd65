package io.dalbeno.android.wc

import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Per-request record store: arrival and close times of requests, keyed by
 * a 32-hex SHA-256 prefix of the request key and grouped by a hash of the
 * group identity.
 *
 * Shape: `{ <groupHash>: { <requestIdHash>: [ arrivedAt, closedAt ] } }`
 * with `-1` meaning "never closed yet".
 *
 * Bounded: 24 h retention from last activity (close re-arms the window),
 * 256 per group + 2048 total, evicting by oldest last activity.
 */
class WcRequestRecords(
    private val retentionMs: Long = RETENTION_MS,
    private val perGroupCap: Int = PER_GROUP_CAP,
    private val totalCap: Int = TOTAL_CAP,
) {
    private class Rec(var arrivedAt: Long, var closedAt: Long?)

    // requestIdHash -> Rec, grouped by hash(group).
    private val groups = HashMap<String, HashMap<String, Rec>>()

    /** Record arrival (prunes lazily). Returns the request's recorded first-arrival time. */
    fun firstArrival(key: String, group: String, now: Long): Long {
        /**
         * Prune first so an expired record is not found below; a key whose record aged out is
         * recorded again as a new arrival.
         */
        prune(now)
        val k = hash(key)
        val g = hash(group)
        /**
         * Lookup is by key hash across all groups, so a known key keeps its first arrival even if
         * given a different group.
         */
        val existing = findByKeyHash(k)
        if (existing != null) return existing.second.arrivedAt
        groups.getOrPut(g) { HashMap() }[k] = Rec(now, null)
        bound()
        return now
    }

    /** Mark closed — recorded even if the request was never seen by this store instance. */
    fun close(key: String, group: String, now: Long) {
        prune(now)
        val k = hash(key)
        val existing = findByKeyHash(k)
        if (existing != null) {
            // A repeated close keeps the first close time.
            if (existing.second.closedAt == null) existing.second.closedAt = now
        } else {
            // An unseen request is stored with arrivedAt = closedAt = now, so isClosed is true for
            // it at once.
            groups.getOrPut(hash(group)) { HashMap() }[k] = Rec(now, now)
        }
        bound()
    }

    /** Closed and still within retention at [now]? */
    fun isClosed(key: String, now: Long): Boolean {
        val rec = findByKeyHash(hash(key))?.second ?: return false
        val closedAt = rec.closedAt ?: return false
        // This call does not prune, so it checks retention itself. E.g. a close at 1000 with the
        // 24 h default reads as closed until now reaches 86_401_000.
        return now - closedAt < retentionMs
    }

    /** Wire-format — what gets written to storage. */
    fun encode(): String {
        val root = JSONObject()
        groups.forEach { (gh, g) ->
            val gObj = JSONObject()
            g.forEach { (kh, r) ->
                val arr = JSONArray().put(r.arrivedAt)
                // -1 stands for null; mergeEncoded reads negative values back as null.
                arr.put(r.closedAt ?: -1L)
                gObj.put(kh, arr)
            }
            root.put(gh, gObj)
        }
        return root.toString()
    }

    /**
     * Merge another encoded store (e.g. a fresh persisted read) into
     * this one: minimum arrivedAt + minimum closed timestamp
     * (closed wins), then prune + bound. Null, blank or malformed [raw] → ignored.
     */
    fun mergeEncoded(raw: String?, now: Long) {
        if (raw.isNullOrBlank()) return
        val parsed = runCatching { JSONObject(raw) }.getOrNull() ?: return
        for (gh in parsed.keys()) {
            val gObj = parsed.optJSONObject(gh) ?: continue
            for (kh in gObj.keys()) {
                val arr = gObj.optJSONArray(kh) ?: continue
                // Entries without a non-negative arrival time are skipped.
                val arrivedAt = arr.optLong(0, -1L).takeIf { it >= 0 } ?: continue
                val closedAt = arr.optLong(1, -1L).takeIf { it >= 0 }
                val existing = findByKeyHash(kh)?.second
                if (existing == null) {
                    groups.getOrPut(gh) { HashMap() }[kh] = Rec(arrivedAt, closedAt)
                } else {
                    existing.arrivedAt = minOf(existing.arrivedAt, arrivedAt)
                    // closed wins: keep the smallest closed timestamp.
                    existing.closedAt = listOfNotNull(existing.closedAt, closedAt).minOrNull()
                }
            }
        }
        // Stored entries may already be past retention, so prune before applying the caps.
        prune(now)
        bound()
    }

    internal fun size(): Int = groups.values.sumOf { it.size }

    /** Returns (groupHash, record) for the given request key hash, if present. */
    private fun findByKeyHash(k: String): Pair<String, Rec>? {
        for ((gh, g) in groups) g[k]?.let { return gh to it }
        return null
    }

    /** Recency = last activity (closedAt once closed). */
    private fun lastSeen(r: Rec): Long = r.closedAt ?: r.arrivedAt

    private fun prune(now: Long) {
        val dropGroups = ArrayList<String>()
        for ((gh, g) in groups) {
            // The >= here matches the strict < in isClosed, so a record exactly retentionMs old is
            // both dropped and not closed.
            g.entries.removeAll { now - lastSeen(it.value) >= retentionMs }
            if (g.isEmpty()) dropGroups.add(gh)
        }
        dropGroups.forEach { groups.remove(it) }
    }

    private fun bound() {
        for ((_, g) in groups) {
            if (g.size > perGroupCap) {
                // Drops only the excess, oldest first. E.g. 260 entries with a cap of 256 remove
                // the 4 with the smallest lastSeen.
                g.entries.sortedBy { lastSeen(it.value) }
                    .take(g.size - perGroupCap)
                    .map { it.key }
                    .forEach { g.remove(it) }
            }
        }
        // The total cap trims one oldest entry at a time from whichever group is currently
        // largest.
        while (size() > totalCap) {
            val biggest = groups.entries.maxByOrNull { it.value.size } ?: break
            val oldest = biggest.value.entries.minByOrNull { lastSeen(it.value) } ?: break
            biggest.value.remove(oldest.key)
            if (biggest.value.isEmpty()) groups.remove(biggest.key)
        }
    }

    companion object {
        const val RETENTION_MS = 24L * 60 * 60 * 1000  // 24 h
        const val PER_GROUP_CAP = 256
        const val TOTAL_CAP = 2048

        /** SHA-256 hex prefix (first 16 bytes, 32 chars) — group + request keys. */
        fun hash(s: String): String =
            MessageDigest.getInstance("SHA-256")
                .digest(s.toByteArray())
                .take(16)
                .joinToString("") { "%02x".format(it) }
    }
}
