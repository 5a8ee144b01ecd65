package io.dalbeno.android.wallet

import android.content.Context
import android.content.SharedPreferences

/**
 * Persists the user's transport choice: "auto", "wss" or "wt". Any other value is
 * stored as "auto".
 */
object TransportPrefStore {
    private const val PREFS = "transport_prefs"
    private const val KEY = "transport_pref"
    const val AUTO = "auto"
    const val WSS = "wss"
    const val WT = "wt"

    fun get(ctx: Context): String =
        prefs(ctx).getString(KEY, AUTO) ?: AUTO

    fun set(ctx: Context, value: String) {
        // Unknown values are stored as AUTO, so set only ever writes one of the three constants.
        val v = when (value) { WSS, WT, AUTO -> value; else -> AUTO }
        // commit() writes to disk before returning, so a get right after sees the new value.
        prefs(ctx).edit().putString(KEY, v).commit()
    }

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
