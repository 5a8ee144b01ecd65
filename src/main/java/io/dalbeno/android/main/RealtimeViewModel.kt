package io.dalbeno.android.main

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dalbeno.android.wallet.FfiNetworkKey
import io.dalbeno.android.wallet.PendingTxStore
import io.dalbeno.android.wallet.TxHexDecoder
import io.dalbeno.android.wallet.fire.FirePositionRegistry
import io.dalbeno.android.wallet.fire.ffiToSnapshot
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.BtcBalance
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressStateSource
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.displayedBtcSats
import uniffi.dalbeno_wallet_ffi.fetchActivityTunnel
import uniffi.dalbeno_wallet_ffi.fetchAlkaneTotalSupplyTunnel
import uniffi.dalbeno_wallet_ffi.fireUsdFromReflectorOn
import uniffi.dalbeno_wallet_ffi.fetchPoolFeeTunnel
import uniffi.dalbeno_wallet_ffi.fetchPoolLpSupplyTunnel
import uniffi.dalbeno_wallet_ffi.fetchRealtimeSnapshot
import uniffi.dalbeno_wallet_ffi.loadCachedRealtimeSnapshot

/**
 * Holds the realtime wallet snapshot fetched from the FFI. [start] runs the
 * polling loop (one fetch every 8 s) here in Kotlin; each snapshot is merged
 * into [state]. Also carries per-pool / per-alkane aux data, the paginated
 * activity feed and the unconfirmed-change [projection].
 */
class RealtimeViewModel : ViewModel() {
    private val _state = MutableStateFlow<RealtimeStateFfi?>(null)
    val state: StateFlow<RealtimeStateFfi?> = _state.asStateFlow()

    // ── Unconfirmed-change projection ──
    internal val _projection = MutableStateFlow<ProjectedViewState>(ProjectedViewState.Hidden)
    val projection: StateFlow<ProjectedViewState> = _projection.asStateFlow()

    // Wallet addresses the projection is computed for. Empty until
    // [setProjectionAddresses] is called.
    @Volatile private var projectionAddresses: List<String> = emptyList()
    @Volatile private var projectionCtx: Context? = null
    /** Non-reentrancy guard for [refreshProjection]: a call while another
     *  projection is still in flight is dropped. */
    internal val projectionInFlight = AtomicBoolean(false)

    /** Sets the addresses the projection covers (blank entries dropped,
     *  duplicates removed). A changed set hides the current projection. */
    fun setProjectionAddresses(addresses: List<String>, ctx: Context? = null) {
        if (ctx != null) {
            // Only the application context is stored, so no Activity is held past its lifetime.
            projectionCtx = ctx.applicationContext
        }
        // distinct keeps first-seen order, and list equality is order-sensitive, so the same
        // addresses in a new order count as a change and hide the projection.
        val cleaned = addresses.filter { it.isNotEmpty() }.distinct()
        if (cleaned != projectionAddresses) {
            projectionAddresses = cleaned
            _projection.value = ProjectedViewState.Hidden
        }
    }

    internal fun refreshProjection(snap: RealtimeStateFfi) {
        // Read the volatile list once, so the empty check and the launched projection use the same
        // addresses.
        val addresses = projectionAddresses
        if (addresses.isEmpty()) return
        // Claims the guard; it is released in the finally below, so a failing projection does not
        // block later ones.
        if (!projectionInFlight.compareAndSet(false, true)) return
        val network = pollNetwork
        // Pending txids still worth watching, given the txids already
        // confirmed in this snapshot's UTXOs.
        val watchTxids = projectionCtx?.let { ctx ->
            val pendingTxids = PendingTxStore.load(ctx, FfiNetworkKey(network)).map { it.txid }
            // A UTXO with blockHeight 0 is not counted as confirmed.
            val confirmedTxids = snap.utxos.filter { it.blockHeight > 0uL }.map { it.txid }.toSet()
            projectionWatchTxids(pendingTxids, confirmedTxids)
        } ?: emptyList()
        // On failure the previous projection stays shown.
        viewModelScope.launch { projectSnapshot(network, addresses, snap, watchTxids) }
    }

    /** Tx ids marked for overwrite, loaded from PendingTxStore.loadMarked. */
    private val _markedForOverwrite = MutableStateFlow<Set<String>>(emptySet())
    val markedForOverwrite: StateFlow<Set<String>> = _markedForOverwrite.asStateFlow()

    /** Every UTXO value seen in a snapshot, keyed by "txid:vout", so a spent
     *  input's value is still known once it has left `_state.utxos`. */
    private val outpointValueCache = ConcurrentHashMap<String, Long>()

    /** Per-txid freed BTC amount, computed from the tx's inputs. */
    private val freedBtcByTxid = ConcurrentHashMap<String, Long>()

    /**
     * Hydrate the marked set from durable storage, computing the freed
     * amount for each restored mark.
     */
    fun hydrateMarks(ctx: Context, network: FfiNetwork) {
        val netKey = FfiNetworkKey(network)
        val marked = PendingTxStore.loadMarked(ctx, netKey)
        // Freed amounts are cached before the marked set is published, so observers never see a
        // mark without its amount.
        marked.forEach { computeAndCacheFreed(ctx, netKey, it) }
        _markedForOverwrite.value = marked
    }

    /** Drop one txid from the marked set. */
    fun unmarkForOverwrite(ctx: Context, network: FfiNetwork, txid: String) {
        // Returns early for an unmarked txid, which avoids a storage write.
        if (txid !in _markedForOverwrite.value) return
        val netKey = FfiNetworkKey(network)
        val next = _markedForOverwrite.value - txid
        _markedForOverwrite.value = next
        freedBtcByTxid.remove(txid)
        // Storage is written after the in-memory set, so observers see the change first.
        PendingTxStore.saveMarked(ctx, netKey, next)
    }

    /** Bulk-drop marks. */
    fun clearMarks(ctx: Context, network: FfiNetwork, txids: Collection<String>) {
        if (txids.isEmpty()) return
        val netKey = FfiNetworkKey(network)
        val next = _markedForOverwrite.value - txids.toSet()
        _markedForOverwrite.value = next
        txids.forEach { freedBtcByTxid.remove(it) }
        PendingTxStore.saveMarked(ctx, netKey, next)
    }

    /**
     * The BTC amount to display for `live`, decided by the FFI from the
     * snapshot, the optional balance sheet, the freed amount and the age of
     * the last successful poll.
     */
    fun effectiveBtcSats(live: RealtimeStateFfi, sheet: BtcBalance? = null): ULong {
        return displayedBtcSats(
            btcDisplayInput(live, sheet?.spendableSats, freedBtcSats().toULong(), feedAgeMs()),
        )
    }

    /** Milliseconds since the last applied snapshot, or null before the first. */
    fun feedAgeMs(): ULong? =
        lastSuccessAtMs?.let { (SystemClock.elapsedRealtime() - it).coerceAtLeast(0L).toULong() }

    /**
     * The timestamp is taken after the merge, so feedAgeMs counts from the last applied snapshot.
     * elapsedRealtime is monotonic and does not jump when the wall clock is changed.
     */
    internal fun applySnapshot(fresh: RealtimeStateFfi) {
        _state.update { mergeSnapshot(it, fresh) }
        lastSuccessAtMs = SystemClock.elapsedRealtime()
    }

    /** Sums the cached values of the tx's inputs that are no longer among
     *  the live UTXOs and stores the total for `txid`. */
    private fun computeAndCacheFreed(ctx: Context, networkKey: String, txid: String) {
        val rawHex = PendingTxStore.rawHexFor(ctx, networkKey, txid) ?: return
        val inputs = TxHexDecoder.inputOutpoints(rawHex)
        if (inputs.isEmpty()) return
        // With no state yet, every input counts as gone from the live set, but only inputs with a
        // cached value add to the sum. Example: input a:0 cached at 10_000 and not live, plus b:1
        // still live, gives freed = 10_000.
        val live = _state.value?.utxos?.map { "${it.txid}:${it.vout}" }?.toSet() ?: emptySet()
        var freed = 0L
        for (outpoint in inputs) {
            if (outpoint !in live) {
                outpointValueCache[outpoint]?.let { freed += it }
            }
        }
        freedBtcByTxid[txid] = freed
    }

    internal fun rememberOutpointValues(snap: RealtimeStateFfi) {
        for (u in snap.utxos) {
            outpointValueCache["${u.txid}:${u.vout}"] = u.valueSats.toLong()
        }
    }

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    /**
     * Manual one-shot refresh — re-fetches the realtime snapshot AND
     * reloads the activity head (or primes the activity feed if it was
     * never primed).
     */
    fun refreshNow() {
        // A call while a manual refresh is running is dropped.
        if (_refreshing.value) return
        if (pollAddress.isEmpty()) return
        _refreshing.value = true
        // The target is captured before the fetch; the result is applied only if the same target
        // is still polled.
        val n = pollNetwork
        val a = pollAddress
        viewModelScope.launch {
            try {
                val snapResult = runCatching { fetchRealtimeSnapshot(n, a) }
                if (snapResult.isSuccess) {
                    val fresh = snapResult.getOrThrow()
                    if (target.polls(n, a)) {
                        rememberOutpointValues(fresh)
                        applySnapshot(fresh)
                        fresh.feeEstimates?.let { _feeEstimates.value = it }
                        refreshProjection(fresh)
                    }
                }
                snapResult.exceptionOrNull()?.let {
                    Log.w("dalbeno-realtime", "manual refresh failed: ${it.message}", it)
                }
                // If activity was never primed, prime it now instead of
                // reloading the head.
                if (!_activityPrimed.value) {
                    runCatching { primeActivity() }.exceptionOrNull()?.let {
                        Log.w("dalbeno-realtime", "manual activity retry-prime failed: ${it.message}", it)
                    }
                } else {
                    runCatching { refreshActivityHead() }.exceptionOrNull()?.let {
                        Log.w("dalbeno-realtime", "manual activity refresh failed: ${it.message}", it)
                    }
                }
            } finally {
                // Cleared in finally, so a failure never leaves refreshing stuck at true.
                _refreshing.value = false
            }
        }
    }

    /**
     * Fire-and-forget snapshot fetch for the current poll target. Only
     * applies the snapshot if the same target is still being polled.
     */
    fun pokeRefresh() {
        if (pollAddress.isEmpty()) return
        val n = pollNetwork
        val a = pollAddress
        viewModelScope.launch {
            runCatching { fetchRealtimeSnapshot(n, a) }
                .onSuccess { fresh ->
                    if (target.polls(n, a)) {
                        rememberOutpointValues(fresh)
                        applySnapshot(fresh)
                        fresh.feeEstimates?.let { _feeEstimates.value = it }
                        refreshProjection(fresh)
                    }
                }
        }
    }

    /**
     * Fire one fresh `fetchRealtimeSnapshot` immediately and apply it
     * to state + refresh the unconfirmed-change projection, without
     * waiting for the next tick of the poll loop.
     */
    private fun pollSnapshotOnce() {
        val n = pollNetwork
        val a = pollAddress
        if (a.isEmpty()) return
        viewModelScope.launch {
            runCatching { fetchRealtimeSnapshot(n, a) }
                .onSuccess { fresh ->
                    if (target.polls(n, a)) {
                        rememberOutpointValues(fresh)
                        applySnapshot(fresh)
                        fresh.feeEstimates?.let { _feeEstimates.value = it }
                        refreshProjection(fresh)
                    }
                }
        }
    }

    /** Currently always 0. */
    fun freedBtcSats(): Long = 0L

    fun markForOverwrite(ctx: Context, network: FfiNetwork, txid: String) {
        // No-op: does not change the marked set.
    }

    /**
     * pollAddress and pollNetwork read the target on every access. Callers copy them into locals
     * before suspending, so target.polls can detect a retarget.
     */
    internal val target = RealtimePollTarget()
    private val pollAddress: String get() = target.address
    internal val pollNetwork: FfiNetwork get() = target.network
    private var jobStarted = false
    // elapsedRealtime() of the last applied snapshot.
    @Volatile private var lastSuccessAtMs: Long? = null
    internal var fireUsdHeight: ULong = 0u  // last block height we refreshed FIRE/USD at
    /**
     * Highest metashrew height merged for the current address; mergeSnapshot uses it to choose
     * between its newer-height and not-newer rules.
     */
    private var lastAppliedMetashrewHeight: ULong = 0u

    internal val _feeEstimates = MutableStateFlow<FeeEstimates?>(null)
    val feeEstimates: StateFlow<FeeEstimates?> = _feeEstimates.asStateFlow()

    /**
     * Per-pool LP fee, fetched via `fetchPoolFeeTunnel`. The map is empty
     * until the first fetch for a given pool lands.
     */
    private val _poolFees = MutableStateFlow<Map<String, UInt>>(emptyMap())
    val poolFees: StateFlow<Map<String, UInt>> = _poolFees.asStateFlow()

    /**
     * Per-pool LP token total supply (decimal-string), fetched via
     * `fetchPoolLpSupplyTunnel`.
     */
    private val _poolLpSupplies = MutableStateFlow<Map<String, String>>(emptyMap())
    val poolLpSupplies: StateFlow<Map<String, String>> = _poolLpSupplies.asStateFlow()

    /** Per-pool tip height of the last successful fee fetch. */
    private val poolFeeBlocks = LinkedHashMap<String, Long>()
    private val poolFeeMutex = Mutex()

    /**
     * Tip-gated hook: fire-and-forget fetch of `poolId`'s LP fee when
     * `tipHeight` advanced past the last fetch. Idempotent across calls
     * within a block.
     */
    fun ensurePoolFee(network: FfiNetwork, poolId: String, tipHeight: Long) {
        if (poolId.isEmpty() || tipHeight <= 0L) return
        viewModelScope.launch {
            // The mutex makes concurrent calls for the same tip fetch once. It is held during the
            // fetch, so fetches for different pools run one at a time.
            poolFeeMutex.withLock {
                // -1 means never fetched, so any positive tip triggers a fetch.
                val last = poolFeeBlocks[poolId] ?: -1L
                if (last >= tipHeight) return@withLock
                runCatching { fetchPoolFeeTunnel(network, poolId) }
                    .onSuccess { fee ->
                        poolFeeBlocks[poolId] = tipHeight
                        _poolFees.update { it + (poolId to fee) }
                    }
                    .onFailure { Log.w("Dalbeno", "ensurePoolFee($poolId @$tipHeight) failed: ${it.message}") }
            }
        }
    }

    /**
     * Fetches the pool's total LP supply when it has never been fetched or
     * `tipHeight` advanced past the last fetch.
     */
    fun ensurePoolLpSupply(network: FfiNetwork, poolId: String, tipHeight: Long) {
        if (poolId.isEmpty() || tipHeight <= 0L) return
        viewModelScope.launch {
            poolLpSupplyMutex.withLock {
                if ((poolLpSupplyBlocks[poolId] ?: -1L) >= tipHeight) return@withLock
                runCatching { fetchPoolLpSupplyTunnel(network, poolId) }
                    .onSuccess { supply ->
                        poolLpSupplyBlocks[poolId] = tipHeight
                        _poolLpSupplies.update { it + (poolId to supply) }
                    }
                    .onFailure { Log.w("Dalbeno", "ensurePoolLpSupply($poolId @$tipHeight) failed: ${it.message}") }
            }
        }
    }

    internal val _fireUsd = MutableStateFlow<Double?>(null)
    val fireUsd: StateFlow<Double?> = _fireUsd.asStateFlow()

    private val poolLpSupplyBlocks = LinkedHashMap<String, Long>()
    private val poolLpSupplyMutex = Mutex()

    /**
     * Per-alkane total supply (decimal-string), fetched once per alkane via
     * `fetchAlkaneTotalSupplyTunnel`.
     */
    private val _alkaneSupplies = MutableStateFlow<Map<String, String>>(emptyMap())
    val alkaneSupplies: StateFlow<Map<String, String>> = _alkaneSupplies.asStateFlow()
    private val alkaneSupplyFetched = LinkedHashSet<String>()
    private val alkaneSupplyMutex = Mutex()

    /** No-op unless `alkaneId` has never been fetched. Fire-and-forget;
     *  a failed fetch is not retried. */
    fun ensureAlkaneTotalSupply(network: FfiNetwork, alkaneId: String) {
        if (alkaneId.isEmpty()) return
        viewModelScope.launch {
            alkaneSupplyMutex.withLock {
                // The id is recorded before fetching, so a failure leaves it marked as done.
                if (!alkaneSupplyFetched.add(alkaneId)) return@withLock
                runCatching { fetchAlkaneTotalSupplyTunnel(network, alkaneId) }
                    .onSuccess { supply -> _alkaneSupplies.update { it + (alkaneId to supply) } }
                    .onFailure { Log.w("Dalbeno", "ensureAlkaneTotalSupply($alkaneId) failed: ${it.message}") }
            }
        }
    }

    // ── Activity feed (Rust-side paginator via `fetchActivityTunnel`) ──
    private val _activity = MutableStateFlow<List<ActivityRow>>(emptyList())
    val activity: StateFlow<List<ActivityRow>> = _activity.asStateFlow()
    private val _activityLoading = MutableStateFlow(false)
    val activityLoading: StateFlow<Boolean> = _activityLoading.asStateFlow()
    private val _activityPrimed = MutableStateFlow(false)
    val activityPrimed: StateFlow<Boolean> = _activityPrimed.asStateFlow()
    private val _activityCursor = MutableStateFlow("")
    val activityCursor: StateFlow<String> = _activityCursor.asStateFlow()
    private val activityMutex = Mutex()

    /**
     * Points the view-model at `network`/`address`. A changed target clears
     * state and activity. The first call starts the 8 s poll loop; later
     * calls that retarget hydrate from cache and poll once immediately.
     */
    fun start(network: FfiNetwork, address: String?) {
        val retarget = target.retarget(network, address)
        if (retarget) {
            _state.value = null
            // Null makes feedAgeMs report null until the new target's first snapshot lands.
            lastSuccessAtMs = null
            resetActivity()
            _projection.value = ProjectedViewState.Hidden
        }
        // The running loop reads the target on each pass, so it picks up the change by itself. The
        // one-off poll below avoids waiting up to 8 s.
        if (jobStarted) {
            if (retarget && pollAddress.isNotEmpty()) {
                // True right after a retarget, since state was just cleared, so the cache fills
                // the screen while the fetch runs.
                if (_state.value == null) {
                    runCatching { loadCachedRealtimeSnapshot(pollNetwork, pollAddress) }
                        .onSuccess { cached ->
                            if (cached != null) {
                                _state.value = cached
                                if (cached.metashrewHeight > 0uL) {
                                    // Recording the cached height sends a fetch at the same height
                                    // to the not-newer merge rules, which keep cached balances
                                    // over empty ones.
                                    lastAppliedMetashrewHeight = cached.metashrewHeight
                                }
                                Log.i(
                                    "dalbeno-realtime",
                                    "hydrated from cache on address transition: btc_sats=${cached.btcSats} alkanes=${cached.alkanes.size}",
                                )
                            }
                        }
                }
                viewModelScope.launch { primeActivity() }
                pollSnapshotOnce()
            }
            return
        }
        // The loop below is launched once per view-model.
        jobStarted = true
        if (pollAddress.isNotEmpty() && _state.value == null) {
            runCatching { loadCachedRealtimeSnapshot(pollNetwork, pollAddress) }
                .onSuccess { cached ->
                    if (cached != null) {
                        _state.value = cached
                        if (cached.metashrewHeight > 0uL) {
                            lastAppliedMetashrewHeight = cached.metashrewHeight
                        }
                        Log.i(
                            "dalbeno-realtime",
                            "hydrated from cache: btc_sats=${cached.btcSats} alkanes=${cached.alkanes.size}",
                        )
                    }
                }
                .onFailure { Log.w("dalbeno-realtime", "cache hydration failed: ${it.message}", it) }
        }
        if (pollAddress.isNotEmpty()) {
            viewModelScope.launch { primeActivity() }
        }
        viewModelScope.launch {
            var lastActivityHeight = 0uL
            while (true) {
                val n = pollNetwork
                val a = pollAddress
                val result = runCatching { fetchRealtimeSnapshot(n, a) }
                // Target changed during the fetch: drop the result and poll the new target right away.
                if (!target.polls(n, a)) continue
                result.onSuccess { fresh ->
                    Log.i(
                        "dalbeno-realtime",
                        "snap btc=${fresh.btcUsd} h=${fresh.metashrewHeight} pools=${fresh.pools.size} " +
                            "activity=${fresh.initialActivity.size} fire=${fresh.fireDashboard != null}",
                    )
                    rememberOutpointValues(fresh)
                    applySnapshot(fresh)
                    fresh.feeEstimates?.let { _feeEstimates.value = it }
                    refreshProjection(fresh)
                    // Seed the activity feed from the snapshot if it was never primed.
                    if (!_activityPrimed.value && fresh.initialActivity.isNotEmpty()) {
                        activityMutex.withLock {
                            if (!_activityPrimed.value) {
                                _activity.value = sortPendingFirst(fresh.initialActivity)
                                _activityPrimed.value = true
                                Log.i(
                                    "dalbeno-realtime",
                                    "hydrated activity from snapshot: ${fresh.initialActivity.size} entries",
                                )
                            }
                        }
                    }
                    // Falls back to BTC/USD when no frBTC price is reported; e.g. frbtcUsd 0.0 and
                    // btcUsd 60000.0 uses 60000.0.
                    val frbtcUsd = if (fresh.frbtcUsd > 0.0) fresh.frbtcUsd else fresh.btcUsd
                    // fireUsdHeight changes only on success, so a failed fetch is retried on the
                    // next poll. The child launch keeps the loop from waiting on it.
                    if (fresh.metashrewHeight != fireUsdHeight && frbtcUsd > 0.0) {
                        val height = fresh.metashrewHeight
                        launch {
                            runCatching { fireUsdFromReflectorOn(n, frbtcUsd) }
                                .onSuccess { usd ->
                                    _fireUsd.value = usd
                                    fireUsdHeight = height
                                }
                        }
                    }
                    fresh.fireDashboard?.let { dashboard ->
                        try {
                            // A failure here is only logged and does not stop the poll loop.
                            FirePositionRegistry.replace(ffiToSnapshot(dashboard))
                        } catch (e: Throwable) {
                            Log.w("dalbeno-realtime", "fire-registry hydration failed: ${e.message}", e)
                        }
                    }
                    // Reload the activity head whenever the merged height advances.
                    val height = _state.value?.metashrewHeight ?: fresh.metashrewHeight
                    if (height > lastActivityHeight && pollAddress.isNotEmpty() && _activityPrimed.value) {
                        lastActivityHeight = height
                        launch { refreshActivityHead() }
                    } else if (lastActivityHeight == 0uL) {
                        lastActivityHeight = height
                    }
                }
                result.onFailure { e ->
                    Log.w("dalbeno-realtime", "fetch failed: ${e.message}", e)
                    // The error is attached only when a state already exists; a failure before any
                    // state shows nothing.
                    _state.value?.let { _state.value = it.copy(lastError = e.message) }
                }
                delay(8000L)
            }
        }
    }

    /**
     * Merges a freshly fetched snapshot into the previous one, keeping
     * previous balances/aux data where the fresh snapshot comes back empty,
     * and never letting heights or prices go backwards.
     */
    private fun mergeSnapshot(prev: RealtimeStateFfi?, fresh: RealtimeStateFfi): RealtimeStateFfi {
        // With nothing to merge into, the fresh snapshot is taken whole. A zero height leaves the
        // recorded height as it was.
        if (prev == null) {
            if (fresh.metashrewHeight > 0uL) {
                lastAppliedMetashrewHeight = fresh.metashrewHeight
            }
            return fresh
        }
        // A different address replaces everything, with no clamping. The recorded height is reset
        // to the fresh one even when it is lower, since heights from another address are not
        // comparable.
        if (prev.address != fresh.address) {
            lastAppliedMetashrewHeight = fresh.metashrewHeight
            return fresh
        }
        // LIVE and LAST_GOOD return here. Any other source falls through to the height-based rules
        // below.
        when (fresh.addressStateSource) {
            FfiAddressStateSource.LIVE -> {
                if (fresh.metashrewHeight > lastAppliedMetashrewHeight) {
                    lastAppliedMetashrewHeight = fresh.metashrewHeight
                }
                // LIVE takes fresh balances even when they are zero or empty. Only auxiliary data,
                // heights and prices can come from prev.
                return clampHeights(prev, keepAuxiliary(prev, fresh))
            }
            FfiAddressStateSource.LAST_GOOD -> {
                if (fresh.metashrewHeight > lastAppliedMetashrewHeight) {
                    lastAppliedMetashrewHeight = fresh.metashrewHeight
                }
                // Balances stay as previously shown.
                return clampHeights(
                    prev,
                    keepAuxiliary(prev, fresh).copy(
                        btcSats = prev.btcSats,
                        alkanes = prev.alkanes,
                        utxos = prev.utxos,
                        utxoCount = prev.utxoCount,
                    ),
                )
            }
            else -> Unit
        }
        // Newer metashrew height. Alkanes always come from fresh, even when empty. Sats and UTXOs
        // are kept from prev only when fresh is zero or empty and its btcHeight has not advanced.
        // Example: prev 50_000 sats at btcHeight 800_000; fresh 0 sats at 800_000 keeps 50_000,
        // but fresh 0 sats at 800_001 shows 0.
        if (fresh.metashrewHeight > lastAppliedMetashrewHeight) {
            lastAppliedMetashrewHeight = fresh.metashrewHeight
            val keepSats = fresh.btcSats == 0uL && prev.btcSats > 0uL && fresh.btcHeight <= prev.btcHeight
            val keepUtxos = fresh.utxos.isEmpty() && prev.utxos.isNotEmpty() && fresh.btcHeight <= prev.btcHeight
            val base = if (!keepSats && !keepUtxos) {
                fresh
            } else {
                // utxoCount always follows the utxos list it was counted from.
                fresh.copy(
                    btcSats = if (keepSats) prev.btcSats else fresh.btcSats,
                    utxos = if (keepUtxos) prev.utxos else fresh.utxos,
                    utxoCount = if (keepUtxos) prev.utxoCount else fresh.utxoCount,
                )
            }
            return clampHeights(prev, keepAuxiliary(prev, base))
        }
        // Same or older height. Any zero or empty balance field keeps prev's value, whatever the
        // btcHeight.
        val keepSats = fresh.btcSats == 0uL && prev.btcSats > 0uL
        val keepAlkanes = fresh.alkanes.isEmpty() && prev.alkanes.isNotEmpty()
        val keepUtxos = fresh.utxos.isEmpty() && prev.utxos.isNotEmpty()
        // When no balance field is kept, fresh is used as-is, so its empty pools or null signer,
        // health and fees replace prev's in this branch.
        val merged = if (!keepSats && !keepAlkanes && !keepUtxos) {
            fresh
        } else {
            keepAuxiliary(prev, fresh).copy(
                btcSats = if (keepSats) prev.btcSats else fresh.btcSats,
                alkanes = if (keepAlkanes) prev.alkanes else fresh.alkanes,
                utxos = if (keepUtxos) prev.utxos else fresh.utxos,
                utxoCount = if (keepUtxos) prev.utxoCount else fresh.utxoCount,
            )
        }
        return clampHeights(prev, merged)
    }

    /** Fills empty/missing pools, signer, health, fees, activity and FIRE
     *  dashboard of `m` from `prev`. */
    private fun keepAuxiliary(prev: RealtimeStateFfi, m: RealtimeStateFfi): RealtimeStateFfi =
        m.copy(
            pools = if (m.pools.isEmpty()) prev.pools else m.pools,
            signer = m.signer ?: prev.signer,
            health = m.health ?: prev.health,
            feeEstimates = m.feeEstimates ?: prev.feeEstimates,
            initialActivity = if (m.initialActivity.isEmpty()) prev.initialActivity else m.initialActivity,
            fireDashboard = m.fireDashboard ?: prev.fireDashboard,
        )

    /** Keeps heights from going backwards and prices from dropping to zero. */
    private fun clampHeights(prev: RealtimeStateFfi, m: RealtimeStateFfi): RealtimeStateFfi {
        // Heights never go backwards: prev btcHeight 800_010 against 800_005 keeps 800_010. A
        // price of zero or below falls back to prev's positive price, but a lower positive price
        // is accepted.
        val a = if (m.btcHeight < prev.btcHeight) m.copy(btcHeight = prev.btcHeight) else m
        val b = if (a.metashrewHeight < prev.metashrewHeight) a.copy(metashrewHeight = prev.metashrewHeight) else a
        val c = if (b.btcUsd <= 0.0 && prev.btcUsd > 0.0) b.copy(btcUsd = prev.btcUsd) else b
        return if (c.frbtcUsd <= 0.0 && prev.frbtcUsd > 0.0) c.copy(frbtcUsd = prev.frbtcUsd) else c
    }

    private fun resetActivity() {
        _activity.value = emptyList()
        _activityCursor.value = ""
        _activityPrimed.value = false
    }

    /** Loads the first activity page once. */
    private suspend fun primeActivity() {
        // Unlocked fast path; the check is repeated under the lock.
        if (_activityPrimed.value) return
        activityMutex.withLock {
            if (_activityPrimed.value) return@withLock
            _activityLoading.value = true
            val n = pollNetwork
            val a = pollAddress
            try {
                // Pages hold 50 entries; an empty cursor requests the first page.
                val page = fetchActivityTunnel(n, a, 50u, "")
                // The target changed during the fetch: the page is dropped and primed stays false,
                // so a later call retries.
                if (!target.polls(n, a)) return@withLock
                _activity.value = sortPendingFirst(page.entries)
                _activityCursor.value = page.nextCursor
                _activityPrimed.value = true
            } catch (e: Throwable) {
                Log.w("dalbeno-realtime", "activity prefetch failed: ${e.message}", e)
            } finally {
                _activityLoading.value = false
            }
        }
    }

    /** Appends the next activity page, if there is a cursor. */
    fun loadMore() {
        if (_activityCursor.value.isEmpty()) return
        if (_activityLoading.value) return
        viewModelScope.launch {
            activityMutex.withLock {
                // Checked again under the lock, because a retarget may have cleared the cursor
                // meanwhile.
                if (_activityCursor.value.isEmpty()) return@withLock
                _activityLoading.value = true
                val n = pollNetwork
                val a = pollAddress
                try {
                    val page = fetchActivityTunnel(n, a, 50u, _activityCursor.value)
                    if (!target.polls(n, a)) return@withLock
                    _activity.value = mergeAppend(_activity.value, page.entries)
                    // An empty nextCursor ends paging, since loadMore returns early on an empty
                    // cursor.
                    _activityCursor.value = page.nextCursor
                } catch (e: Throwable) {
                    Log.w("dalbeno-realtime", "activity loadMore failed: ${e.message}", e)
                } finally {
                    _activityLoading.value = false
                }
            }
        }
    }

    /** Re-fetches the first activity page and merges it into the head of
     *  the list. Failures are ignored. */
    internal suspend fun refreshActivityHead() {
        activityMutex.withLock {
            val n = pollNetwork
            val a = pollAddress
            runCatching {
                val page = fetchActivityTunnel(n, a, 50u, "")
                if (target.polls(n, a)) {
                    _activity.value = mergeHead(_activity.value, page.entries)
                    // The cursor is set only when none exists, so a deeper pagination position is
                    // not rewound to the second page.
                    if (_activityCursor.value.isEmpty() && page.nextCursor.isNotEmpty()) {
                        _activityCursor.value = page.nextCursor
                    }
                }
            }
        }
    }

    init {
        // Refresh after every broadcast.
        viewModelScope.launch {
            // Each broadcast calls refreshNow, which is dropped while a manual refresh runs or
            // before any address is set.
            PendingHistoryNotifier.onEachBroadcast {
                refreshNow()
            }
        }
    }
}
