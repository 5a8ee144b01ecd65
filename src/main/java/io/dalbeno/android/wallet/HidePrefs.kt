package io.dalbeno.android.wallet

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** Persisted "hide balances" preference. Defaults to visible. */
object HidePrefs {
    private const val PREFS_NAME = "hide_prefs"
    private const val KEY_HIDE = "hide_balances"

    /** Bumped by every [setHidden], so a screen showing balances re-reads [isHidden] at once. */
    val changes = MutableStateFlow(0)

    fun isHidden(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_HIDE, false)

    fun setHidden(ctx: Context, hidden: Boolean) {
        // apply() commits to disk in the background; isHidden sees the new value at once.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_HIDE, hidden).apply()
        changes.value++
    }
}
