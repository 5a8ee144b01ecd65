package io.dalbeno.android.wallet

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 * Per-wallet Room DAO for cross-chain exchange rows.
 *
 *   - `observe(wallet)` — Flow of a wallet's rows.
 *   - `observeOne(id)` — Flow of a single row.
 *   - `upsert` / `upsertAll` — insert or replace rows.
 *   - `loadOne(id)` — one-shot read of a single row.
 *   - `clearForWallet` — drop every row of a wallet.
 */
@Dao
interface XChainCacheDao {
    /**
     * Reactive list of a wallet's rows, newest first.
     */
    @Query(
        "SELECT * FROM xchain_entries WHERE wallet_address = :wallet " +
        "ORDER BY created_at_sec DESC",
    )
    /**
     * Emits again whenever Room sees this table change, including writes made through XChainCache.
     * Rows stored under another walletAddress, such as those refreshOne saves with an empty one,
     * are never included, and rows tied on createdAtSec come back in no set order.
     */
    fun observe(wallet: String): Flow<List<XChainCacheEntry>>

    /**
     * Reactive single row.
     */
    @Query("SELECT * FROM xchain_entries WHERE exchangeId = :id")
    fun observeOne(id: String): Flow<XChainCacheEntry?>

    /**
     * UPSERT one row. Last-write-wins.
     */
    @Upsert
    suspend fun upsert(entry: XChainCacheEntry)

    /**
     * Batched UPSERT.
     */
    @Upsert
    suspend fun upsertAll(entries: List<XChainCacheEntry>)

    /**
     * One-shot read of a single row.
     */
    @Query("SELECT * FROM xchain_entries WHERE exchangeId = :id")
    suspend fun loadOne(id: String): XChainCacheEntry?

    /**
     * Drop every row for the wallet.
     */
    @Query("DELETE FROM xchain_entries WHERE wallet_address = :wallet")
    suspend fun clearForWallet(wallet: String)
}
