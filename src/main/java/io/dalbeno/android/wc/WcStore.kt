/*
 * Keeps paired sessions as one JSON array string in private shared preferences and rewrites the
 * whole array on each change. list parses that array into WcSession objects, and get, put and
 * remove all start from list, so every call re-reads the prefs. put replaces any session with the
 * same topic and appends the new one. remove also clears that topic from four other per-topic
 * stores.
 */
package io.dalbeno.android.wc

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.WcSession

/**
 * Persisted WC sessions for this wallet, kept as a JSON array in shared
 * prefs.
 */
object WcStore {
    private const val PREFS = "dalbeno_wc"
    private const val KEY = "sessions_json"

    fun list(ctx: Context): List<WcSession> {
        // A missing key and a null value both read as the empty array "[]".
        val raw = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY, "[]") ?: "[]"
        // Unparseable blob reads as no sessions.
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        // Entries that are not JSON objects are skipped; missing fields become empty strings or 0,
        // the optString and optLong defaults.
        return (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            WcSession(
                topic = o.optString("topic"),
                origin = o.optString("origin"),
                relayUrl = o.optString("relay_url"),
                mobilePriv = o.optString("mobile_priv"),
                mobilePub = o.optString("mobile_pub"),
                webappPub = o.optString("webapp_pub"),
                symKey = o.optString("sym_key"),
                permissions = (0 until (o.optJSONArray("permissions")?.length() ?: 0)).map {
                    // The index is bounded by this same array's length, so getJSONArray only runs
                    // when the key holds an array.
                    o.getJSONArray("permissions").getString(it)
                },
                createdAt = o.optLong("created_at").toULong(),
            )
        }
    }

    fun put(ctx: Context, session: WcSession) {
        val current = list(ctx)
        // Filtering then appending keeps topics unique and moves the updated one last: with [A,
        // B], putting a new A gives [B, A].
        val next = current.filter { it.topic != session.topic } + session
        save(ctx, next)
        // A fresh pairing for this topic ends any earlier revocation.
        WcRequestQueue.clearRevoked(session.topic)
    }

    fun remove(ctx: Context, topic: String) {
        val current = list(ctx)
        val next = current.filter { it.topic != topic }
        save(ctx, next)
        // Drop the per-topic data kept by the other stores too.
        WcDeviceMeta.remove(ctx, topic)
        SymKeyStore.remove(ctx, topic)
        BridgeUrlStore.remove(ctx, topic)
        WcAccountBindingStore.remove(ctx, topic)
    }

    /**
     * Parses the whole array on each call; returns null when no session has this topic.
     */
    fun get(ctx: Context, topic: String): WcSession? =
        list(ctx).firstOrNull { it.topic == topic }

    private fun save(ctx: Context, sessions: List<WcSession>) {
        val arr = JSONArray()
        sessions.forEach { s ->
            arr.put(JSONObject().apply {
                put("topic", s.topic)
                put("origin", s.origin)
                put("relay_url", s.relayUrl)
                put("mobile_priv", s.mobilePriv)
                put("mobile_pub", s.mobilePub)
                put("webapp_pub", s.webappPub)
                put("sym_key", s.symKey)
                put("permissions", JSONArray(s.permissions))
                // The ULong is stored as a signed long, and list reads it back with toULong, so
                // values above Long.MAX_VALUE round-trip bit for bit.
                put("created_at", s.createdAt.toLong())
            })
        }
        // apply writes to disk in the background, but the in-memory prefs change at once, so the
        // next list call sees the new array.
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY, arr.toString()).apply()
    }
}
