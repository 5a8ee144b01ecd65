/*
 * Keeps a short, newest-first list of EVM-shaped recipient addresses in private SharedPreferences,
 * stored as one comma-joined string. touch trims and checks the address, then writes the list
 * back; load splits the string again, dropping empty pieces and capping at MAX.
 */
package io.dalbeno.android.wallet

import android.content.Context

/**
 * Recently-used EVM recipient addresses, persisted (newest-first, capped) as a
 * comma-separated string in plain `SharedPreferences`.
 */
object EvmRecipientHistory {
    private const val PREFS_NAME = "evm_recipient_history"
    private const val KEY = "addresses_csv"
    private const val MAX = 8
    private val EVM_SHAPE = Regex("^0x[0-9a-fA-F]{40}$")

    fun isEvmAddress(s: String): Boolean = EVM_SHAPE.matches(s.trim())

    fun load(ctx: Context): List<String> {
        val csv = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: return emptyList()
        return csv.split(',').filter { it.isNotEmpty() }.take(MAX)
    }

    fun touch(ctx: Context, addr: String) {
        val clean = addr.trim()
        if (!isEvmAddress(clean)) return
        // The address moves to the front and any earlier entry equal to it ignoring case is
        // dropped. Example: stored [A, B] and touching b gives [b, A], with the new casing kept.
        val next = (listOf(clean) + load(ctx).filterNot { it.equals(clean, ignoreCase = true) }).take(MAX)
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(KEY, next.joinToString(",")).apply()
    }
}
