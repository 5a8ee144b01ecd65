/*
 * Gives Room the queries for the tx_detail_cache table: single-row lookup, replace-on-conflict
 * insert, per-txid delete, and age-based pruning split on the confirmed flag.
 */
package io.dalbeno.android.wallet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TxDetailCacheDao {
    /**
     * Since cache_key is built from network and txid, at most one row should match; LIMIT 1 stops
     * after the first.
     */
    @Query("SELECT * FROM tx_detail_cache WHERE network = :network AND txid = :txid LIMIT 1")
    suspend fun get(network: String, txid: String): TxDetailCacheEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entry: TxDetailCacheEntry)

    @Query("DELETE FROM tx_detail_cache WHERE network = :network AND txid = :txid")
    suspend fun delete(network: String, txid: String)

    /**
     * Tiered TTL pruning: unconfirmed rows older than [pendingCutoffMs] and
     * confirmed rows older than [confirmedCutoffMs] are deleted.
     */
    @Query(
        "DELETE FROM tx_detail_cache " +
            "WHERE (confirmed = 0 AND saved_at_ms < :pendingCutoffMs) " +
            "OR (confirmed = 1 AND saved_at_ms < :confirmedCutoffMs)"
    )
    /**
     * Room stores the Boolean confirmed as 0 or 1, which is what the two WHERE branches compare
     * against.
     */
    suspend fun prune(pendingCutoffMs: Long, confirmedCutoffMs: Long)
}
