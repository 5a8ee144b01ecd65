/*
 * Keeps one process-wide snapshot of the frBTC/frUSD pool state for a single network and values LP
 * holdings from it. ensureLoaded refreshes the snapshot under a mutex when it is missing, belongs
 * to another network or is older than maxAgeMs, then publishes it through state. snapshotFor and
 * holdingUsd read it without locking. A failed fetch keeps the previous pool of the same network
 * but still stamps a new read time, so no retry happens until that snapshot ages out.
 */
package io.dalbeno.android.wallet

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.BtcUsdPoolStateFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.btcusdAmountUsdValue
import uniffi.dalbeno_wallet_ffi.fetchBtcUsdPoolState

object BtcUsdPoolCache {
    const val BTCUSD_ID = "4:1778" // frBTC ↔ frUSD pool

    data class Snapshot(
        val network: FfiNetwork,
        val pool: BtcUsdPoolStateFfi?,
        val readAtMs: Long,
    )

    private val _state = MutableStateFlow<Snapshot?>(null)
    val state: StateFlow<Snapshot?> = _state.asStateFlow()
    private val mutex = Mutex()

    fun snapshotFor(network: FfiNetwork): Snapshot? {
        val s = _state.value ?: return null
        return if (s.network == network) s else null
    }

    suspend fun ensureLoaded(network: FfiNetwork, maxAgeMs: Long = 60_000): Unit = mutex.withLock {
        val now = System.currentTimeMillis()
        val cur = _state.value
        // Skips the fetch for a fresh snapshot of the same network: read at 1_000 ms and now at
        // 50_000 ms gives an age of 49_000, under 60_000.
        if (cur != null && cur.network == network && now - cur.readAtMs < maxAgeMs) return
        // Only a snapshot of the same network may serve as fallback on fetch failure.
        val prev = cur?.takeIf { it.network == network }
        val pool = try {
            withContext(Dispatchers.IO) {
                fetchBtcUsdPoolState(network)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not treated as a fetch failure.
            throw e
        } catch (t: Throwable) {
            // After a network switch prev is null, so a failure stores a null pool.
            prev?.pool
        }
        _state.value = Snapshot(network = network, pool = pool, readAtMs = now)
    }

    /**
     * USD value of [amountRaw] LP units, computed from the pool's frUSD/frBTC
     * reserves at its `usdPerBtc` price. Null when unavailable or not positive and finite.
     */
    fun holdingUsd(
        snap: Snapshot?,
        amountRaw: String,
    ): Double? {
        val pool = snap?.pool ?: return null
        val r = BtcUsdPoolSides.reserves(pool) ?: return null
        // A blank price counts as unavailable.
        val usdPerBtc = pool.usdPerBtc.ifBlank { null } ?: return null
        // Any exception from the FFI call becomes null instead of propagating.
        return runCatching {
            btcusdAmountUsdValue(
                amountRaw,
                pool.totalSupply,
                r.frusd,
                r.frbtc,
                usdPerBtc,
            )
        }.getOrNull()?.takeIf { it > 0 && !it.isInfinite() && !it.isNaN() }
    }
}
