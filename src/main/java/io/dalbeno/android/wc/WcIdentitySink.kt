package io.dalbeno.android.wc

import android.content.Context
import org.json.JSONObject

/**
 * Turns a JSON identity blob for a WalletConnect topic into store mutations
 * on [WcDeviceMeta].
 *
 * The sink is defensive: unknown keys are ignored, and missing or blank
 * identity fields map to `null`.
 *
 * This object holds no state of its own and only ever calls into [WcDeviceMeta].
 */
object WcIdentitySink {
    /**
     * Apply a JSON event blob and merge any recognized fields into the
     * per-topic store. Recognized keys (all optional):
     * ```
     * {
     *   "peer_name": "…",
     *   "peerName":  "…",       // alias
     *   "ja4":  "…",
     *   "ja3":  "…",
     *   "tls_fingerprint": "…",
     *   "ua":   "…",
     *   "userAgent": "…",       // alias
     *   "platform": "…",
     *   "vendor":   "…",
     *   "model":    "…",
     *   "browser":  "…",
     *   "icon_url":  "…",
     *   "iconUrl":   "…",       // alias
     *   "screen_w": 1920,
     *   "screenW":  1920,
     *   "screen_h": 1080,
     *   "screenH":  1080,
     *   "language": "en-US"
     * }
     * ```
     * Blank strings and missing integers become `null`. Unparseable JSON is a no-op.
     */
    fun applyJson(ctx: Context, topic: String, json: String) {
        // Unparseable JSON returns here, so nothing reaches the store: no merge and no status
        // change.
        val root = runCatching { JSONObject(json) }.getOrNull() ?: return
        val now = System.currentTimeMillis()

        // For each aliased field the first non-blank key wins. For example, "peer_name": " " with
        // "peerName": "Desk" gives "Desk", because blank maps to null. The ja4 slot also falls
        // back to ja3 or tls_fingerprint, so it may hold a non-JA4 fingerprint.
        val rec = WcDeviceMeta.Record(
            topic     = topic,
            lastSeenMs = now,
            status    = WcDeviceMeta.Status.CONNECTED,
            peerName  = root.optStrOrNull("peer_name") ?: root.optStrOrNull("peerName"),
            tlsFingerprint = root.optStrOrNull("ja4") ?: root.optStrOrNull("ja3") ?: root.optStrOrNull("tls_fingerprint"),
            userAgent = root.optStrOrNull("ua") ?: root.optStrOrNull("userAgent"),
            platform  = root.optStrOrNull("platform"),
            deviceVendor = root.optStrOrNull("vendor"),
            deviceModel = root.optStrOrNull("model"),
            browser   = root.optStrOrNull("browser"),
            iconUrl   = root.optStrOrNull("icon_url") ?: root.optStrOrNull("iconUrl"),
            screenW   = root.optIntOrNull("screen_w") ?: root.optIntOrNull("screenW"),
            screenH   = root.optIntOrNull("screen_h") ?: root.optIntOrNull("screenH"),
            language  = root.optStrOrNull("language"),
        )
        // Every parsed blob is merged, even "{}" where all identity fields are null. The record
        // still carries CONNECTED and the current time as lastSeenMs.
        WcDeviceMeta.merge(ctx, topic, rec)
    }

    /** Mark the topic as idle. */
    fun markIdle(ctx: Context, topic: String) {
        WcDeviceMeta.setStatus(ctx, topic, WcDeviceMeta.Status.IDLE)
    }

    /** Mark the topic as stale — peer is no longer reachable. */
    fun markStale(ctx: Context, topic: String) {
        WcDeviceMeta.setStatus(ctx, topic, WcDeviceMeta.Status.STALE)
    }

    // ─── helpers ─────────────────────────────────────────────────────────────

    private fun JSONObject.optStrOrNull(key: String): String? =
        if (has(key)) optString(key, "").ifBlank { null } else null

    // Int.MIN_VALUE serves as the "absent or not a number" sentinel.
    private fun JSONObject.optIntOrNull(key: String): Int? =
        if (has(key)) optInt(key, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE } else null
}
