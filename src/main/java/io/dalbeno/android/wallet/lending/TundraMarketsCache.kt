/*
 * Keeps the latest Tundra market rows for one network and refetches them on demand. refresh runs
 * the native fetch on the IO dispatcher under a mutex, publishes rows or an error message, and
 * stamps the time and network. ensureLoaded refreshes only when that stamp is stale or for another
 * network.
 */
package io.dalbeno.android.wallet.lending

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraMarketFfi
import uniffi.dalbeno_wallet_ffi.tundraMarkets

/**
 * Process-wide cache of the Tundra market snapshot (`tundra_markets`).
 * Every consumer reads the latest rows from [markets].
 */
object TundraMarketsCache {
    private val _markets = MutableStateFlow<List<TundraMarketFfi>>(emptyList())
    val markets: StateFlow<List<TundraMarketFfi>> = _markets.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val mutex = Mutex()
    @Volatile private var loadedAt: Long = 0L
    @Volatile private var loadedFor: FfiNetwork? = null

    suspend fun refresh(network: FfiNetwork) {
        // Only one fetch runs at a time, so writes to the flows never interleave.
        mutex.withLock {
            try {
                val rows = withContext(Dispatchers.IO) { tundraMarkets(network) }
                _markets.value = rows
                _error.value = null
                markLoaded(network, System.currentTimeMillis())
            } catch (ce: CancellationException) {
                // Cancellation propagates instead of being recorded as a load error.
                throw ce
            } catch (t: Throwable) {
                // The previous rows and load stamp stay, so the next ensureLoaded call retries.
                _error.value = t.message ?: t.toString()
            }
        }
    }

    suspend fun ensureLoaded(network: FfiNetwork, maxAgeMs: Long = 60_000) {
        // Example: loaded at 1000 for the same network and now 50000 gives 49000 < 60000, so no
        // fetch happens.
        if (isFresh(network, maxAgeMs, System.currentTimeMillis())) return
        refresh(network)
    }

    /**
     * Rows with a non-empty error are skipped; market() instead matches ids ignoring case.
     */
    fun marketForPool(poolId: String): TundraMarketFfi? =
        _markets.value.firstOrNull { it.poolId == poolId && it.error.isEmpty() }

    fun market(marketId: String): TundraMarketFfi? =
        _markets.value.firstOrNull { it.marketId.equals(marketId, ignoreCase = true) }

    /** Force next [ensureLoaded] call past the freshness check. */
    fun invalidate() {
        // With loadedAt zero, the elapsed time equals the current clock, which exceeds any usual
        // maxAgeMs.
        loadedAt = 0L
    }

    fun loadedNetwork(): FfiNetwork? = loadedFor

    internal fun isFresh(network: FfiNetwork, maxAgeMs: Long, now: Long): Boolean =
        loadedFor == network && now - loadedAt < maxAgeMs

    internal fun markLoaded(network: FfiNetwork, at: Long) {
        loadedAt = at
        loadedFor = network
    }
}
