package io.dalbeno.android.pay

import android.content.Context
import android.util.Log
import io.dalbeno.android.MainActivity
import kotlin.coroutines.cancellation.CancellationException
import uniffi.dalbeno_wallet_ffi.payMasterPasswordStatus

/**
 * Cache of whether a user has set a Pay master password. Holds booleans only,
 * keyed per user in private shared preferences.
 */
object PayMasterPasswordPref {
    private const val PREFS = "dalbeno_pay_master_pw"
    private const val KEY_SET = "set_for_" // + userId with unsafe characters replaced

    /**
     * Throws when no MainActivity is attached, so every method here needs a live activity.
     */
    private fun ctx(): Context =
        MainActivity.current
            ?: throw IllegalStateException("PayMasterPasswordPref needs an attached MainActivity")

    /**
     * Every character outside letters, digits, underscore and hyphen becomes '_', so "a.b" and
     * "a@b" share the key set_for_a_b.
     */
    private fun safeKey(userId: String): String =
        KEY_SET + userId.replace(Regex("[^A-Za-z0-9_-]"), "_")

    /** Cached flag for this user. `false` when never seen. */
    fun isSet(userId: String): Boolean =
        ctx().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(safeKey(userId), false)

    /** Record that this user has set a master password. */
    fun markSet(userId: String) {
        // apply() writes to disk asynchronously, but isSet sees the new value at once.
        ctx().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(safeKey(userId), true).apply()
    }

    /** Forget the cached flag for this user. */
    fun clear(userId: String) {
        ctx().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(safeKey(userId)).apply()
    }

    /**
     * Reconcile the cache with the server and return the server's flag.
     * Falls back to the cached flag when the status call fails.
     */
    suspend fun refreshFromServer(userId: String): Boolean {
        val isSet =
            try {
                payMasterPasswordStatus(userId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("PayMasterPasswordPref", "Master password status call failed", e)
                return this.isSet(userId)
            }
        // The server flag replaces any cached value; a failed call leaves the cache untouched.
        ctx().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(safeKey(userId), isSet).apply()
        return isSet
    }
}
