package io.dalbeno.android.wallet

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchCuratedAlkanes

/**
 * Process-wide cache for the curated-alkanes list: an in-memory
 * StateFlow<List>, seeded from Room on cold start and refreshed
 * from the network on demand.
 */
object CuratedAlkanesCache {
    private val _list = MutableStateFlow<List<CuratedAlkaneEntry>>(emptyList())
    val list: StateFlow<List<CuratedAlkaneEntry>> = _list.asStateFlow()

    suspend fun seedFromDisk(ctx: Context) {
        try {
            val dao = CuratedAlkanesDatabase.get(ctx).dao()
            val rows = dao.load()
            // An empty table leaves the current list in place, so seeding after a refresh has
            // already filled memory never blanks it.
            if (rows.isNotEmpty()) _list.value = rows
        } catch (_: Throwable) {
            // A disk error leaves the in-memory list as it was.
        }
    }

    /**
     * Fetch the upstream list and replace the cache. A failed fetch
     * leaves the cached state untouched.
     */
    suspend fun refresh(ctx: Context, network: FfiNetwork) {
        val fetched = try {
            fetchCuratedAlkanes(network)
        } catch (_: Throwable) {
            // Fetch failed — leave cache untouched.
            return
        }
        // Taken once so every row from one refresh shares the same savedAtMs.
        val now = System.currentTimeMillis()
        val rows = fetched.map { info ->
            CuratedAlkaneEntry(
                id = info.id,
                symbol = info.symbol,
                displayName = info.displayName.ifBlank { info.symbol },
                // sort_order is an unsigned 32-bit value; widen it
                // to Long without sign extension.
                sortOrder = info.sortOrder.toLong(),
                savedAtMs = now,
            )
        }

        try {
            val dao = CuratedAlkanesDatabase.get(ctx).dao()
            dao.clear()
            dao.upsertAll(rows)
        } catch (_: Throwable) {
            // Disk write failure is non-fatal — the in-memory
            // StateFlow still gets the fresh list.
        }
        // Published last and regardless of the disk outcome; unlike seedFromDisk, an empty
        // upstream list does empty the cache.
        _list.value = rows
    }
}
