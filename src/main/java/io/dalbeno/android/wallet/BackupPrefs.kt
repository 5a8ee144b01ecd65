package io.dalbeno.android.wallet

import android.content.Context

/**
 * Tracks whether the user has exported their backup at least once, stored in
 * the unencrypted `backup_prefs` SharedPreferences.
 */
object BackupPrefs {

    private const val PREFS_NAME = "backup_prefs"
    private const val KEY_DONE = "exported_at_least_once"

    /** True once the backup has been marked as exported. */
    fun isExported(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DONE, false)

    /** Mark the wallet as backed up. */
    fun markExported(ctx: Context) {
        // apply() commits in memory at once and writes to disk asynchronously, so isExported sees
        // true immediately.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_DONE, true).apply()
    }

    /** Clear the backed-up flag, returning the wallet to the not-backed-up state. */
    fun markUnconfirmed(ctx: Context) {
        // Removing the key rather than storing false makes isExported fall back to its false
        // default.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().remove(KEY_DONE).apply()
    }
}
