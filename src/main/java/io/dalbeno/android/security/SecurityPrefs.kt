package io.dalbeno.android.security

import android.content.Context

/**
 * User-facing security toggles, backed by plain (non-encrypted) preferences —
 * these are display/UX settings, not secrets. Defaults are the hardened
 * posture: screenshots blocked.
 */
object SecurityPrefs {
    private const val PREFS = "dalbeno_security"
    private const val KEY_ALLOW_SCREENSHOTS = "allow_screenshots"

    /** Whether the window may be captured. Default: no. */
    fun allowScreenshots(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_ALLOW_SCREENSHOTS, false)

    /**
     * Only writes the preference, written asynchronously; windows change when syncFlagSecure next
     * runs.
     */
    fun setAllowScreenshots(ctx: Context, allow: Boolean) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_ALLOW_SCREENSHOTS, allow).apply()
    }
}
