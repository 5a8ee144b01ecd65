package io.dalbeno.android.unlock

import android.content.Context

/**
 * Time-limited unlock grants shared by the whole app, kept in shared preferences as
 * grant key → expiry (epoch ms).
 */
object GlobalUnlockRepo {
    private const val PREFS = "global_unlocks"

    /** Drops every grant whose expiry has passed; returns how many were dropped. */
    fun purgeExpired(ctx: Context, nowMs: Long = System.currentTimeMillis()): Int {
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val expired = prefs.all.filterValues { (it as? Long ?: 0L) <= nowMs }.keys
        if (expired.isNotEmpty()) prefs.edit().apply { expired.forEach { remove(it) } }.apply()
        return expired.size
    }
}
