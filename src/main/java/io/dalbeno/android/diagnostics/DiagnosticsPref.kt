/*
 * Persists one opt-in flag for sending crash diagnostics in app-private SharedPreferences, and
 * reads false until setEnabled(true) is called.
 */
package io.dalbeno.android.diagnostics

import android.content.Context
import android.content.SharedPreferences

object DiagnosticsPref {
    private const val PREFS = "dalbeno_diagnostics"
    private const val KEY = "send_crash_diagnostics_enabled"

    fun isEnabled(ctx: Context): Boolean =
        prefs(ctx).getBoolean(KEY, false)

    fun setEnabled(ctx: Context, value: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so
        // isEnabled sees the change immediately.
        prefs(ctx).edit().putBoolean(KEY, value).apply()
    }

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
