package io.dalbeno.android.wc

import android.content.Context

/**
 * Trivial single-key store for the FCM registration token, kept in plain
 * SharedPreferences.
 */
object FcmTokenStore {
    private const val PREFS = "dalbeno_wc_fcm"
    private const val KEY = "fcm_token"

    /**
     * Returns null until put has run at least once.
     */
    fun get(ctx: Context): String? =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)

    fun put(ctx: Context, token: String) {
        // apply() writes to disk asynchronously, but get in this process sees the new value at
        // once.
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY, token).apply()
    }
}
