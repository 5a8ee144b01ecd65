/*
 * Persists a single fractal-redeem on/off flag in an app-private SharedPreferences file, reopened
 * by name on each call and read as false until written.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.content.SharedPreferences

// Opt-in switches for experimental features, stored in their own preferences file.
object ExperimentalPrefs {
    private const val PREFS_NAME = "experimental_prefs"
    const val KEY_FRACTAL_REDEEM = "fractal_redeem"
    const val DEFAULT_FRACTAL_REDEEM = false

    fun isFractalRedeemEnabled(ctx: Context): Boolean =
        prefs(ctx).getBoolean(KEY_FRACTAL_REDEEM, DEFAULT_FRACTAL_REDEEM)

    fun setFractalRedeemEnabled(ctx: Context, on: Boolean) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs(ctx).edit().putBoolean(KEY_FRACTAL_REDEEM, on).apply()
    }

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
