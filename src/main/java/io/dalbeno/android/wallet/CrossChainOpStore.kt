package io.dalbeno.android.wallet

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

/**
 * Persistence for [CrossChainOp]s in SharedPreferences: one stored JSON blob capped at 20, newest first,
 * and load() rewrites active ops past the 24h expiry window to EXPIRED.
 */
object CrossChainOpStore {
    private const val PREFS = "crosschain_ops"
    private const val KEY = "ops_json"
    private const val MAX = 20
    private val _flow = MutableStateFlow<List<CrossChainOp>>(emptyList())
    val flow: StateFlow<List<CrossChainOp>> = _flow.asStateFlow()

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Load, expire stale-active ops, persist the expiry, emit, and return the list (newest-first). */
    fun load(ctx: Context): List<CrossChainOp> {
        // With no stored blob, this emits and returns an empty list without writing anything.
        val raw = prefs(ctx).getString(KEY, null) ?: run { _flow.value = emptyList(); return emptyList() }
        val ops = buildList {
            // A malformed blob is swallowed. Ops added before the failing entry are kept, and
            // fromJson drops bad entries one by one.
            runCatching {
                val arr = JSONArray(raw)
                for (i in 0 until arr.length()) CrossChainOp.fromJson(arr.getJSONObject(i))?.let { add(it) }
            }
        }.sortedByDescending { it.createdAtSec }
        val now = System.currentTimeMillis() / 1000
        var changed = false
        val updated = ops.map { op ->
            if (op.status.isActive && now - op.createdAtSec > CrossChainSettlement.EXPIRY_SECS) {
                changed = true; op.copy(status = CrossChainStatus.EXPIRED, updatedAtSec = now)
            } else op
        }
        // Prefs are rewritten only when something expired, so plain reads don't write.
        if (changed) {
            val arr = JSONArray(); updated.forEach { arr.put(it.toJson()) }
            prefs(ctx).edit().putString(KEY, arr.toString()).apply()
        }
        _flow.value = updated
        return updated
    }

    private fun writeAll(ctx: Context, ops: List<CrossChainOp>) {
        // The cap drops the oldest-created ops, not the least recently updated. On equal
        // createdAtSec, the stable sort keeps the new op first.
        val capped = ops.sortedByDescending { it.createdAtSec }.take(MAX)
        val arr = JSONArray(); capped.forEach { arr.put(it.toJson()) }
        prefs(ctx).edit().putString(KEY, arr.toString()).apply()
        _flow.value = capped
    }

    /** Insert or replace by id (newest first, capped at 20). */
    fun put(ctx: Context, op: CrossChainOp) {
        val existing = load(ctx).filterNot { it.id == op.id }
        writeAll(ctx, (listOf(op) + existing))
    }

    fun get(ctx: Context, id: String): CrossChainOp? = load(ctx).firstOrNull { it.id == id }

    /** The newest in-flight op (PENDING/DELIVERING). */
    fun activeOp(ctx: Context): CrossChainOp? = load(ctx).firstOrNull { it.status.isActive }

    /** Advance an op's status (+ optional btc txid). */
    fun update(ctx: Context, id: String, status: CrossChainStatus, txId: String?, submittedAtSec: Long) {
        // An unknown id does nothing, and a null txId keeps the stored one.
        val op = get(ctx, id) ?: return
        put(ctx, op.copy(status = status, btcTxId = txId ?: op.btcTxId, updatedAtSec = submittedAtSec))
    }
}
