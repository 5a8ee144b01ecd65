/*
 * Keeps one wallet label under a single key in a private SharedPreferences file. save trims the
 * label before an asynchronous write, and clear removes the key.
 */
package io.dalbeno.android.wallet

import android.content.Context

/**
 * Persistent local wallet label, stored trimmed in SharedPreferences.
 */
object WalletLabelPrefs {
    private const val PREFS_NAME = "wallet_label"
    private const val KEY = "label"

    /**
     * A missing key yields an empty string, so callers never get null.
     */
    fun load(ctx: Context): String =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY, "") ?: ""

    fun save(ctx: Context, label: String) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY, label.trim())
            .apply()
    }

    /** Wipe the label. */
    fun clear(ctx: Context) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY)
            .apply()
    }
}
