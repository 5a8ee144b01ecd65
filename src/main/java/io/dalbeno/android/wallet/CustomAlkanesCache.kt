package io.dalbeno.android.wallet

import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory mirror of [CustomAlkanesDatabase] for synchronous UI reads.
 *   - on boot: seedFromDisk() loads the persisted list into an
 *     in-memory StateFlow the wallet UI observes
 *   - user adds a token: upsert() persists + updates the in-memory list
 *     in the same await
 *   - user removes a token: remove() deletes from disk + memory
 */
object CustomAlkanesCache {

    private val _list = kotlinx.coroutines.flow.MutableStateFlow<List<CustomAlkaneEntry>>(emptyList())
    val list: kotlinx.coroutines.flow.StateFlow<List<CustomAlkaneEntry>> = _list.asStateFlow()

    suspend fun seedFromDisk(ctx: android.content.Context) {
        // On failure the current in-memory list is left untouched.
        val current = try {
            CustomAlkanesDatabase.get(ctx).dao().load()
        } catch (e: Throwable) {
            return
        }
        _list.value = current
    }

    suspend fun upsert(
        ctx: android.content.Context,
        block: Int,
        tx: Long,
        alias: String?,
    ): CustomAlkaneEntry {
        val dao = CustomAlkanesDatabase.get(ctx).dao()
        // Primary key, e.g. block 2, tx 16 gives "2:16". remove(block, tx) must build the same
        // string.
        val id = "$block:$tx"
        // A failed lookup counts as a new entry. Keeping the stored addedAtMs means a rename does
        // not move the token to the top of the newest-first list.
        val existing = runCatching { dao.loadOne(id) }.getOrNull()
        val entry = CustomAlkaneEntry(
            id = id,
            block = block,
            tx = tx,
            alias = alias?.trim()?.takeIf { it.isNotEmpty() && !impersonatesBtc(it) },
            addedAtMs = existing?.addedAtMs ?: System.currentTimeMillis(),
        )
        // Not wrapped: if the write throws, the error reaches the caller and the in-memory list
        // stays unchanged.
        dao.upsert(entry)
        // Re-read from disk so the order matches the query. A failed read empties the list.
        _list.value = runCatching { dao.load() }.getOrDefault(emptyList())
        return entry
    }

    suspend fun remove(ctx: android.content.Context, id: String) {
        val dao = CustomAlkanesDatabase.get(ctx).dao()
        // A failed delete is swallowed, and the list is still re-read from disk.
        runCatching { dao.deleteById(id) }
        _list.value = runCatching { dao.load() }.getOrDefault(emptyList())
    }

    suspend fun remove(ctx: android.content.Context, block: Int, tx: Long) {
        remove(ctx, "$block:$tx")
    }

    suspend fun clear(ctx: android.content.Context) {
        val dao = CustomAlkanesDatabase.get(ctx).dao()
        runCatching { dao.clear() }
        // Emptied even if the disk clear failed.
        _list.value = emptyList()
    }
}
