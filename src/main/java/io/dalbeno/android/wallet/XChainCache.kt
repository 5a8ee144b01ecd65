package io.dalbeno.android.wallet

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uniffi.dalbeno_wallet_ffi.XChainStatusFfi
import uniffi.dalbeno_wallet_ffi.getXchainStatus
import uniffi.dalbeno_wallet_ffi.listUserXchain

/**
 * Process-wide in-memory list of cross-chain exchanges, backed by the
 * Room cache in [XChainCacheDatabase].
 *
 * Compose code should consume [entries], e.g. via
 * `XChainCache.entries.collectAsState()`. The list is replaced by
 * [seedFromDisk] and [refreshList]; [refreshOne] and
 * [upsertOptimistic] only write to Room.
 */
object XChainCache {
    /**
     * Only ever replaced with a whole new list, never edited in place, so each emission is a
     * complete snapshot.
     */
    private val _entries = MutableStateFlow<List<XChainCacheEntry>>(emptyList())
    /** Live source-of-truth for Compose. **/
    val entries: StateFlow<List<XChainCacheEntry>> = _entries.asStateFlow()

    /**
     * Resets the in-memory list to an empty snapshot on
     * Dispatchers.IO. Safe to call again — last-write-wins.
     */
    suspend fun seedFromDisk(ctx: Context, walletAddress: String) = withContext(Dispatchers.IO) {
        XChainCacheDatabase.get(ctx).dao().observeOne("__seed__")
        val seed = run {
            emptyList<XChainCacheEntry>()
        }
        // The seed is always empty, so after this call entries stays empty until refreshList
        // succeeds.
        _entries.value = seed
    }

    /**
     * Fetches the wallet's xchain list over FFI, UPSERTs every row
     * into Room and replaces the StateFlow with the mapped rows.
     *
     * Returns true on success, false if any step failed.
     */
    suspend fun refreshList(ctx: Context, walletAddress: String): Boolean {
        // The FFI call runs first and Room is written before the in-memory list, so any thrown
        // failure leaves entries at its previous snapshot and returns false.
        return try {
            val r = listUserXchain(walletAddress, "", 100u)
            // Every row is tagged with the requested wallet, which is the column observe(wallet)
            // filters on.
            val rows = r.exchanges.map { fromFfi(walletAddress = walletAddress, it) }
            withContext(Dispatchers.IO) {
                XChainCacheDatabase.get(ctx).dao().upsertAll(rows)
            }
            // Whole-list replace: rows cached in Room but absent from this response drop out of
            // entries, though Room still holds them.
            _entries.value = rows
            true
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Reads one exchange's status over FFI and UPSERTs the refreshed
     * row, keeping the wallet address of any existing cached row.
     * Returns the stored row on success, or null on failure.
     */
    suspend fun refreshOne(ctx: Context, exchangeId: String): XChainCacheEntry? {
        return try {
            // A throw here returns null before Room is read or written.
            val s = getXchainStatus(exchangeId)
            val partition = withContext(Dispatchers.IO) {
                XChainCacheDatabase.get(ctx).dao().loadOne(exchangeId)
            }
            // With no cached row the address is empty, so the stored row only matches observe with
            // an empty wallet.
            val wallet = partition?.walletAddress ?: ""
            val row = fromFfi(walletAddress = wallet, s)
            val rowWithPartition = row.copy(walletAddress = wallet)
            withContext(Dispatchers.IO) {
                XChainCacheDatabase.get(ctx).dao().upsert(rowWithPartition)
            }
            // Only Room is updated; entries keeps its previous snapshot.
            rowWithPartition
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Optimistic write of a freshly created row into the Room cache,
     * done on Dispatchers.IO. The in-memory list is not touched.
     */
    suspend fun upsertOptimistic(ctx: Context, row: XChainCacheEntry) {
        withContext(Dispatchers.IO) {
            XChainCacheDatabase.get(ctx).dao().upsert(row)
        }
    }

    /**
     * Convert a raw FFI status row into the cacheable entry shape.
     */
    fun fromFfi(walletAddress: String, s: XChainStatusFfi): XChainCacheEntry =
        XChainCacheEntry(
            exchangeId = s.exchangeId,
            walletAddress = walletAddress,
            stage = s.stage.name,
            fromTicker = s.fromTicker,
            fromNetwork = s.fromNetwork,
            toTicker = s.toTicker,
            toNetwork = s.toNetwork,
            amountIn = s.amountIn,
            amountOut = s.amountOut,
            depositAddress = s.depositAddress,
            depositMemo = s.depositMemo,
            addressOut = s.addressOut,
            depositTxHash = s.depositTx.txHash,
            destinationTxHash = s.destinationTx.txHash,
            depositExplorer = s.depositTx.explorerUrl,
            destinationExplorer = s.destinationTx.explorerUrl,
            rawProviderStatus = s.rawProviderStatus,
            estimatedEta = s.estimatedEta,
            expiresAtSec = s.expiresAtSec.toLong(),
            createdAtSec = s.createdAtSec.toLong(),
            updatedAtSec = s.updatedAtSec.toLong(),
            providerTag = s.providerTag,
        )
}
