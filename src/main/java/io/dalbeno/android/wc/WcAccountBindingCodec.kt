package io.dalbeno.android.wc

import org.json.JSONObject

/**
 * JSON codec for [WcAccountBinding], as stored by [WcAccountBindingStore].
 * Uses `org.json.JSONObject`.
 */
object WcAccountBindingCodec {

    fun encode(b: WcAccountBinding): String {
        val pinned = org.json.JSONArray().apply {
            // These field names must match what decode reads back.
            for (p in b.pinned) put(
                JSONObject().put("address", p.address).put("kind", p.kind)
                    .put("subaccount", p.subaccount)
            )
        }
        return JSONObject()
            .put("keyring_entry_id", b.keyringEntryId)
            .put("network", b.network)
            .put("pinned", pinned)
            .toString()
    }

    /**
     * Null for anything but a structurally valid blob: non-empty `keyring_entry_id`
     * and `network` strings and a `pinned` array whose entries carry `address` and
     * `kind` strings and an integral `subaccount`, with at least one valid entry
     * left after dropping invalid and duplicate addresses. A blob without `pinned`
     * is read in the legacy form (`taproot`, `segwit`, `subaccount_index`).
     */
    fun decode(raw: String?): WcAccountBinding? {
        if (raw.isNullOrEmpty()) return null
        // Malformed JSON yields null instead of throwing.
        val o = runCatching { JSONObject(raw) }.getOrNull() ?: return null
        // optString returns "" for a missing key, so the isEmpty check below also rejects absent
        // fields. Non-string values are coerced to text.
        val keyringEntryId = o.optString("keyring_entry_id")
        val network = o.optString("network")
        if (keyringEntryId.isEmpty() || network.isEmpty()) return null

        // Legacy blobs carry the taproot/segwit pair and a binding-level
        // subaccount_index; a missing or negative index is rejected.
        if (!o.has("pinned")) {
            // optInt coerces numeric strings. A value it can't read falls back to -1 and is
            // rejected.
            val subaccount = if (o.has("subaccount_index")) o.optInt("subaccount_index", -1) else -1
            if (subaccount < 0) return null
            // This can still return null when neither legacy address passes validation.
            return WcAccountBinding.pair(
                keyringEntryId, network, subaccount,
                o.optString("taproot"), o.optString("segwit"),
            )
        }

        // A blob whose `pinned` key holds anything but an array is rejected outright rather than
        // read as legacy.
        val arr = o.opt("pinned") as? org.json.JSONArray ?: return null
        val pinned = (0 until arr.length()).mapNotNull { i ->
            val e = arr.opt(i) as? JSONObject ?: return@mapNotNull null
            // A cast instead of optString, so a non-string address drops the entry rather than
            // being coerced.
            val address = e.opt("address") as? String ?: return@mapNotNull null
            val kind = e.opt("kind") as? String ?: return@mapNotNull null
            // Read with opt, never optInt, which would coerce strings and floats.
            // Only a JSON integral number is accepted; a Long must fit a non-negative Int.
            val subaccount = when (val v = e.opt("subaccount")) {
                is Int -> v
                is Long -> if (v in 0L..Int.MAX_VALUE.toLong()) v.toInt() else return@mapNotNull null
                else -> return@mapNotNull null
            }
            // Bad entries are dropped one by one. The blob survives if at least one valid entry
            // remains.
            WcPinnedAddress(address, kind, subaccount)
        }.filter { it.isValid }.distinctBy { it.address }
        if (pinned.isEmpty()) return null
        return WcAccountBinding(
            keyringEntryId = keyringEntryId,
            network = network,
            pinned = pinned,
        )
    }
}
