package io.dalbeno.android.wc

import android.content.Context

/**
 * Remembers the cast-bridge URL per pairing topic.
 *
 * Pure SharedPreferences map (one key per topic).
 */
object BridgeUrlStore {
    /**
     * One prefs file holds only topic keys, so a topic is looked up directly by name.
     */
    private const val PREFS = "dalbeno_wc_bridges"

    /**
     * apply() writes asynchronously; a later put for the same topic replaces the URL.
     */
    fun put(ctx: Context, topic: String, url: String) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(topic, url)
            .apply()
    }

    fun get(ctx: Context, topic: String): String? =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(topic, null)

    fun remove(ctx: Context, topic: String) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().remove(topic).apply()
    }
}
