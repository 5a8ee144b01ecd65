package io.dalbeno.android.keystore

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Plaintext-metadata persistence for subaccount indices and labels.
 *
 * • Active subaccount is persisted across process restarts.
 */
object SubaccountStore {

    private const val FILE           = "dalbeno_subaccounts"
    private const val K_COUNT        = "subaccount_count"
    private const val K_ACTIVE       = "subaccount_active"
    private const val K_OWNER        = "subaccount_owner"

    private val _flow = MutableStateFlow(0)
    val flow: StateFlow<Int> = _flow.asStateFlow()

    data class Entry(val index: Int, val label: String)

    private fun prefs(ctx: Context) =
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    // ── Queries ────────────────────────────────────────────────────────────

    fun list(ctx: Context): List<Entry> {
        val p     = prefs(ctx)
        val count = p.getInt(K_COUNT, 0)
        // An empty store still reports the permanent account 0. This default is not written until
        // something is saved.
        if (count == 0) return listOf(Entry(0, "Account 1"))
        return (0 until count).map { i ->
            val idx = p.getInt("subaccount_${i}_idx", 0)
            // A missing label falls back to the entry's position, not its index.
            val lbl = p.getString("subaccount_${i}_lbl", "Account ${i + 1}") ?: "Account ${i + 1}"
            Entry(idx, lbl)
        }
    }

    fun activeIndex(ctx: Context): Int =
        prefs(ctx).getInt(K_ACTIVE, 0)

    fun setActiveIndex(ctx: Context, idx: Int) {
        // commit() writes synchronously, so the flow changes only after the value is stored. The
        // index is not checked against list().
        prefs(ctx).edit().putInt(K_ACTIVE, idx).commit()
        _flow.value = idx
    }

    // ── Owner tracking ─────────────────────────────────────────────────────
    // Stores the id of the last-unlocked user in plaintext.

    fun owner(ctx: Context): String? =
        prefs(ctx).getString(K_OWNER, null)

    fun setOwner(ctx: Context, ownerId: String) {
        prefs(ctx).edit().putString(K_OWNER, ownerId).commit()
    }

    // ── Mutations ──────────────────────────────────────────────────────────

    /** Persist entire list in one commit. */
    fun save(ctx: Context, entries: List<Entry>) {
        val p = prefs(ctx)
        val editor = p.edit()
        editor.putInt(K_COUNT, entries.size)
        entries.forEachIndexed { i, entry ->
            editor.putInt("subaccount_${i}_idx", entry.index)
            editor.putString("subaccount_${i}_lbl", entry.label)
        }
        // Remove stale keys from a previous larger list
        val oldCount = p.getInt(K_COUNT, 0)
        if (oldCount > entries.size) {
            for (i in entries.size until oldCount) {
                editor.remove("subaccount_${i}_idx")
                editor.remove("subaccount_${i}_lbl")
            }
        }
        editor.commit()
    }

    fun addNext(ctx: Context): Entry {
        val current    = list(ctx)
        // One past the highest index, so indices 0 and 2 give 3. On an empty store list() yields
        // account 0, so the first call saves indices 0 and 1.
        val nextIdx    = (current.maxOfOrNull { it.index } ?: -1) + 1
        val entry      = Entry(nextIdx, "Account ${nextIdx + 1}")
        save(ctx, current + entry)
        return entry
    }

    fun rename(ctx: Context, idx: Int, label: String) {
        val current = list(ctx).toMutableList()
        // An unknown index leaves the store untouched.
        val i = current.indexOfFirst { it.index == idx }.takeIf { it >= 0 } ?: return
        current[i] = current[i].copy(label = label)
        save(ctx, current)
    }

    fun remove(ctx: Context, idx: Int) {
        if (idx == 0) return                           // account 0 is permanent
        if (activeIndex(ctx) == idx) return            // can't delete active
        save(ctx, list(ctx).filter { it.index != idx })
    }

    /**
     * Clears the store, then writes a fresh list AND sets the owner in one commit.
     */
    fun load(ctx: Context, ownerId: String, entries: List<Entry>, activeIndex: Int) {
        // The editor applies clear() before any put in the same commit, so the new values survive
        // it.
        val editor = prefs(ctx).edit().clear()
        editor.putInt(K_COUNT, entries.size)
        entries.forEachIndexed { i, entry ->
            editor.putInt("subaccount_${i}_idx", entry.index)
            editor.putString("subaccount_${i}_lbl", entry.label)
        }
        editor.putInt(K_ACTIVE, activeIndex)
        editor.putString(K_OWNER, ownerId)
        editor.commit()
        _flow.value = activeIndex
    }

    /** Call this on startup / provisioning to reflect persisted state in the flow. */
    fun init(ctx: Context) {
        _flow.value = activeIndex(ctx)
    }

    // ── Wipe ───────────────────────────────────────────────────────────────
    // Clears every stored key, including the owner, and resets the flow.

    fun clearAll(ctx: Context) {
        prefs(ctx).edit().clear().commit()
        // Matches activeIndex()'s default of 0 for a cleared store.
        _flow.value = 0
    }
}
