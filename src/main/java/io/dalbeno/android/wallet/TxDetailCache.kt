package io.dalbeno.android.wallet

import android.content.Context
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TxDetail

/**
 * Per-txid cache of `TxDetail` values, persisted in Room.
 *
 * Policy:
 *  - Unconfirmed txns are kept for at most a 6h TTL, since their
 *    confirmed/block_height can still change.
 *  - Confirmed txns get a 60-day TTL so the table stays bounded.
 *
 * Entries are keyed "network|txid", with `network` also stored as its own
 * column so DAO queries can filter on it directly.
 */

private const val PENDING_TTL_MS: Long = 6L * 60L * 60L * 1000L          // 6h
/**
 * Long literals are needed: 60 days is 5,184,000,000 ms, beyond Int range.
 */
private const val CONFIRMED_TTL_MS: Long = 60L * 24L * 60L * 60L * 1000L // 60d

/**
 * Because upsert replaces on this primary key, each network and txid pair keeps one row.
 */
private fun txDetailKey(network: String, txid: String): String = "$network|$txid"

object TxDetailCache {
    /**
     * Returns the cached detail for [txid] on [network], or null on miss or
     * if the stored payload fails to decode. An undecodable row is deleted
     * on the spot.
     */
    suspend fun load(ctx: Context, network: FfiNetwork, txid: String): TxDetail? {
        val netKey = networkSlug(network)
        val dao = TxDetailCacheDatabase.get(ctx).dao()
        val row = dao.get(netKey, txid) ?: return null
        return try {
            decodeTxDetail(JSONObject(row.jsonPayload))
        } catch (_: Throwable) {
            // Deleting the undecodable row makes later loads miss cleanly instead of failing to
            // decode again.
            TxDetailCacheDatabase.get(ctx).dao().delete(netKey, txid)
            null
        }
    }

    suspend fun save(ctx: Context, network: FfiNetwork, detail: TxDetail) {
        val netKey = networkSlug(network)
        val json = encodeTxDetail(detail)
        TxDetailCacheDatabase.get(ctx).dao().upsert(
            TxDetailCacheEntry(
                cacheKey = txDetailKey(netKey, detail.txid),
                network = netKey,
                txid = detail.txid,
                confirmed = detail.confirmed,
                blockHeight = detail.blockHeight.toLong(),
                jsonPayload = json.toString(),
                savedAtMs = System.currentTimeMillis(),
            )
        )
    }

    /**
     * Drop the cached entry for [txid] on [network], if any.
     */
    suspend fun drop(ctx: Context, network: FfiNetwork, txid: String) {
        TxDetailCacheDatabase.get(ctx).dao().delete(networkSlug(network), txid)
    }

    /**
     * Tiered TTL pruning: pending rows past [PENDING_TTL_MS], confirmed
     * rows past [CONFIRMED_TTL_MS].
     */
    suspend fun prune(ctx: Context) {
        // A row is pruned once its save time falls before now minus its tier's TTL.
        val now = System.currentTimeMillis()
        TxDetailCacheDatabase.get(ctx).dao().prune(
            pendingCutoffMs = now - PENDING_TTL_MS,
            confirmedCutoffMs = now - CONFIRMED_TTL_MS,
        )
    }
}
