package io.dalbeno.android.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached [TxDetail].
 *  - [cacheKey]: "network|txid".
 *  - [network]: stored separately so queries can filter on it directly.
 *  - [confirmed]: used by the TTL-pruning query.
 *  - [jsonPayload]: [encodeTxDetail]'s output.
 *  - [savedAtMs]: wall-clock millis at save time, used for TTL pruning.
 */
@Entity(tableName = "tx_detail_cache")
data class TxDetailCacheEntry(
    @PrimaryKey @ColumnInfo(name = "cache_key") val cacheKey: String,
    val network: String,
    val txid: String,
    val confirmed: Boolean,
    @ColumnInfo(name = "block_height") val blockHeight: Long,
    @ColumnInfo(name = "json_payload") val jsonPayload: String,
    @ColumnInfo(name = "saved_at_ms") val savedAtMs: Long,
)
