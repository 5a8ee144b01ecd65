/*
 * Keeps one metadata record per topic as a JSON string in app-private shared preferences, under
 * one preference key per topic. Reads go through get or list, and both parse the stored string
 * with decode. Writes go through merge, which reads the current record, overlays the non-null
 * fields of a patch and writes the result back with encode. touch and setStatus are small patches
 * built on merge, and remove deletes the whole key. A stored field can be replaced but never
 * cleared back to null, except by removing the topic.
 */
package io.dalbeno.android.wc

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Per-topic device metadata, stored as a JSON blob keyed by topic in shared
 * preferences: last-seen ms / status / peer label / TLS fingerprint /
 * user-agent plus device details (vendor / model / browser / icon / screen / language).
 */
object WcDeviceMeta {
    private const val PREFS = "dalbeno_wc_meta"

    /**
     * Every field except topic is optional. In a patch passed to merge, a null field means the
     * stored value is left unchanged.
     */
    data class Record(
        val topic: String,
        val lastSeenMs: Long? = null,
        val status: Status = Status.UNKNOWN,
        val peerName: String? = null,
        val tlsFingerprint: String? = null,
        val userAgent: String? = null,
        val platform: String? = null,
        val deviceVendor: String? = null,
        val deviceModel: String? = null,
        val browser: String? = null,
        val iconUrl: String? = null,
        val screenW: Int? = null,
        val screenH: Int? = null,
        val language: String? = null,
    )

    /**
     * UNKNOWN is the no-change marker in merge, and it is also the fallback for a missing or
     * unrecognised stored status name.
     */
    enum class Status { CONNECTED, IDLE, STALE, REVOKED, UNKNOWN }

    fun list(ctx: Context): List<Record> {
        val all = prefs(ctx).all
        // Topics whose JSON fails to parse are dropped, so the result can be shorter than the key
        // set.
        return all.keys.mapNotNull { topic ->
            val raw = prefs(ctx).getString(topic, null) ?: return@mapNotNull null
            decode(topic, raw)
        }
    }

    fun get(ctx: Context, topic: String): Record? {
        val raw = prefs(ctx).getString(topic, null) ?: return null
        return decode(topic, raw)
    }

    /** Read-modify-write helper. Sets only fields that are non-null on `patch` (status only if not UNKNOWN). */
    fun merge(ctx: Context, topic: String, patch: Record) {
        // A missing topic, or one whose stored JSON fails to parse, starts from an empty record,
        // so the write below replaces whatever was there.
        val existing = get(ctx, topic) ?: Record(topic)
        // Because UNKNOWN is skipped, calling setStatus with UNKNOWN on a topic stored as IDLE
        // leaves it IDLE.
        val merged = existing.copy(
            lastSeenMs = patch.lastSeenMs ?: existing.lastSeenMs,
            status = if (patch.status != Status.UNKNOWN) patch.status else existing.status,
            peerName = patch.peerName ?: existing.peerName,
            tlsFingerprint = patch.tlsFingerprint ?: existing.tlsFingerprint,
            userAgent = patch.userAgent ?: existing.userAgent,
            platform = patch.platform ?: existing.platform,
            deviceVendor = patch.deviceVendor ?: existing.deviceVendor,
            deviceModel = patch.deviceModel ?: existing.deviceModel,
            browser = patch.browser ?: existing.browser,
            iconUrl = patch.iconUrl ?: existing.iconUrl,
            screenW = patch.screenW ?: existing.screenW,
            screenH = patch.screenH ?: existing.screenH,
            language = patch.language ?: existing.language,
        )
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the merged record.
        prefs(ctx).edit().putString(topic, encode(merged)).apply()
    }

    /**
     * Stamps the current wall-clock time and marks the topic CONNECTED, keeping every other stored
     * field.
     */
    fun touch(ctx: Context, topic: String) =
        merge(ctx, topic, Record(topic, lastSeenMs = System.currentTimeMillis(), status = Status.CONNECTED))

    fun setStatus(ctx: Context, topic: String, status: Status) =
        merge(ctx, topic, Record(topic, status = status))

    fun remove(ctx: Context, topic: String) {
        prefs(ctx).edit().remove(topic).apply()
    }

    /** Label from vendor and model, falling back to browser, platform or a shortened user agent. */
    fun Record.displayName(): String {
        // With vendor "Acme" and no model, this gives "Acme". With neither, the blank result falls
        // through to the fallbacks below.
        val parts = listOfNotNull(deviceVendor, deviceModel).joinToString(" ").trim()
        if (parts.isNotBlank()) return parts
        // Only the user agent is shortened, to its first 40 characters.
        return browser ?: platform ?: userAgent?.take(40) ?: "Unknown device"
    }

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Null fields are left out of the JSON instead of being written as null, and decode reads a
     * missing key back as null.
     */
    private fun encode(r: Record): String = JSONObject().apply {
        r.lastSeenMs?.let { put("last_seen_ms", it) }
        put("status", r.status.name)
        r.peerName?.let { put("peer_name", it) }
        r.tlsFingerprint?.let { put("tls_fingerprint", it) }
        r.userAgent?.let { put("user_agent", it) }
        r.platform?.let { put("platform", it) }
        r.deviceVendor?.let { put("device_vendor", it) }
        r.deviceModel?.let { put("device_model", it) }
        r.browser?.let { put("browser", it) }
        r.iconUrl?.let { put("icon_url", it) }
        r.screenW?.let { put("screen_w", it) }
        r.screenH?.let { put("screen_h", it) }
        r.language?.let { put("language", it) }
    }.toString()

    private fun decode(topic: String, raw: String): Record? {
        // Malformed JSON yields null instead of throwing, and get and list pass that on as no
        // record.
        val o = runCatching { JSONObject(raw) }.getOrNull() ?: return null
        // For the string fields, optString with an empty default plus the blank check turns
        // missing, empty or whitespace-only values into null. The number fields are read only when
        // their key is present.
        return Record(
            topic = topic,
            lastSeenMs = if (o.has("last_seen_ms")) o.getLong("last_seen_ms") else null,
            status = runCatching { Status.valueOf(o.optString("status", "UNKNOWN")) }
                .getOrDefault(Status.UNKNOWN),
            peerName = o.optString("peer_name", "").takeIf { it.isNotBlank() },
            tlsFingerprint = o.optString("tls_fingerprint", "").takeIf { it.isNotBlank() },
            userAgent = o.optString("user_agent", "").takeIf { it.isNotBlank() },
            platform = o.optString("platform", "").takeIf { it.isNotBlank() },
            deviceVendor = o.optString("device_vendor", "").takeIf { it.isNotBlank() },
            deviceModel = o.optString("device_model", "").takeIf { it.isNotBlank() },
            browser = o.optString("browser", "").takeIf { it.isNotBlank() },
            iconUrl = o.optString("icon_url", "").takeIf { it.isNotBlank() },
            screenW = if (o.has("screen_w")) o.getInt("screen_w") else null,
            screenH = if (o.has("screen_h")) o.getInt("screen_h") else null,
            language = o.optString("language", "").takeIf { it.isNotBlank() },
        )
    }
}
