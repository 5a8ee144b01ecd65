package io.dalbeno.android.wallet

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Per-`(network, txid, vout)` cache for resolved outpoint balances.
 * Keying includes the network so results from different chains never collide.
 * Only balances that hold alkanes are cached (see [keeps]).
 */
object InputAlkanesCache {
    private val mutex = Mutex()
    /**
     * HashMap has no locking of its own, so every access holds [mutex].
     */
    private val cache: HashMap<Triple<uniffi.dalbeno_wallet_ffi.FfiNetwork, String, UInt>, uniffi.dalbeno_wallet_ffi.OutpointBalance> = HashMap()

    /**
     * Fetches an outpoint's balance. Returns the cached balance on a hit;
     * on a miss queries the FFI and caches the result when [keeps] accepts it.
     * Errors from the FFI call come back as a failed [Result].
     */
    suspend fun balanceAt(
        network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
        txid: String,
        vout: UInt,
    ): Result<uniffi.dalbeno_wallet_ffi.OutpointBalance> {
        // An empty txid returns before the cache and the FFI are touched.
        if (txid.isEmpty()) {
            // Empty txid: empty balance, no FFI call.
            val empty = uniffi.dalbeno_wallet_ffi.OutpointBalance(
                0uL,
                emptyList(),
            )
            return Result.success(empty)
        }
        val key = Triple(network, txid, vout)
        // The lock is released before the FFI call, so concurrent misses on one key may both query
        // it, and the later write wins.
        mutex.withLock { cache[key]?.let { return Result.success(it) } }
        val balance = runCatching {
            uniffi.dalbeno_wallet_ffi.getOutpointBalance(
                network,
                txid,
                vout,
            )
        }
        // Failures and balances without alkanes are never cached, so they are queried again each
        // time.
        balance.onSuccess { result ->
            if (keeps(result)) mutex.withLock { cache[key] = result }
        }
        return balance
    }

    /**
     * Alkanes held at the outpoint, projected from [balanceAt].
     * `address` is not used for the lookup.
     */
    suspend fun alkanesAt(
        network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
        address: String,
        txid: String,
        vout: UInt,
    ): Result<List<uniffi.dalbeno_wallet_ffi.AlkaneBalance>> {
        val outcome = balanceAt(network, txid, vout)
        // A failed balance stays a failure; only a success value is mapped.
        return outcome.map { it.alkanes }
    }

    /**
     * Drops every cached balance.
     */
    suspend fun clear() {
        mutex.withLock { cache.clear() }
    }

    /**
     * Whether a fetched balance is eligible for the cache: only when it
     * holds one or more alkanes.
     */
    internal fun keeps(b: uniffi.dalbeno_wallet_ffi.OutpointBalance): Boolean =
        b.alkanes.isNotEmpty()
}
