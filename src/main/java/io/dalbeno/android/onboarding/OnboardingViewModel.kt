package io.dalbeno.android.onboarding

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dalbeno.android.DalbenoApp
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.main.PendingHistoryNotifier
import io.dalbeno.android.wallet.WalletActivation
import io.dalbeno.android.wc.WcAccountBinding
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.fetchBtcBalance
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.CuratedAlkanesCache
import io.dalbeno.android.wallet.CustomAlkanesCache
import io.dalbeno.android.wallet.FfiNetworkKey
import io.dalbeno.android.wallet.SendDraft
import io.dalbeno.android.wallet.SendDraftSlot
import io.dalbeno.android.wallet.SwapDraft
import io.dalbeno.android.wallet.TokenNamesCache
import io.dalbeno.android.wallet.WalletBalancesCache
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.BtcBalance
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ImportAccountScan
import uniffi.dalbeno_wallet_ffi.MnemonicInputCheck
import uniffi.dalbeno_wallet_ffi.PoolInfo
import uniffi.dalbeno_wallet_ffi.checkMnemonicInput
import uniffi.dalbeno_wallet_ffi.generateMnemonic12
import uniffi.dalbeno_wallet_ffi.openKeystore
import uniffi.dalbeno_wallet_ffi.sealPhrase
import uniffi.dalbeno_wallet_ffi.setTunnelNetwork
import uniffi.dalbeno_wallet_ffi.unwrapEntropyStrongbox

/**
 * Shared across create-flow, import-flow, and unlock-flow composables.
 */
class OnboardingViewModel : ViewModel() {
    internal val _network = MutableStateFlow(FfiNetwork.MAINNET)
    val network: StateFlow<FfiNetwork> = _network.asStateFlow()

    /** Seed phrase generated (create) or entered (import). */
    internal val _pendingPhrase = MutableStateFlow<String?>(null)
    val pendingPhrase: StateFlow<String?> = _pendingPhrase.asStateFlow()

    /** Xpubs bundle of the active hardware wallet; null in mnemonic mode. */
    internal val _activeHwXpubsJson = MutableStateFlow<String?>(null)
    val activeHwXpubsJson: StateFlow<String?> = _activeHwXpubsJson.asStateFlow()

    internal val _addresses = MutableStateFlow<Addresses?>(null)
    val addresses: StateFlow<Addresses?> = _addresses.asStateFlow()

    /** True once the user has confirmed they saved the seed. */
    private val _ackSaved = MutableStateFlow(false)
    val ackSaved: StateFlow<Boolean> = _ackSaved.asStateFlow()

    /** Inline import-flow error surfaces here (invalid mnemonic, unreadable keystore). */
    private val _importError = MutableStateFlow<String?>(null)
    val importError: StateFlow<String?> = _importError.asStateFlow()

    /** Inline password-flow error surfaces here (nothing to seal, keystore wrap failure). */
    private val _passwordError = MutableStateFlow<String?>(null)
    val passwordError: StateFlow<String?> = _passwordError.asStateFlow()

    /** Inline unlock-flow error (bad passphrase, corrupted blob). */
    private val _unlockError = MutableStateFlow<String?>(null)
    val unlockError: StateFlow<String?> = _unlockError.asStateFlow()

    // ── Balance refresh (feeds AddressesPanel) ─────────────────────────
    sealed interface LoadState<out T> {
        data object Idle : LoadState<Nothing>
        data object Loading : LoadState<Nothing>
        data class Ready<T>(val value: T) : LoadState<T>
        data class Failed(val message: String) : LoadState<Nothing>
    }

    /**
     * Balances of the always-fetched segwit + taproot legs, plus an
     * optional leg for the preferred Legacy or Nested-SegWit kind.
     * Returning `null` from `btc(kind)` / `alkanes(kind)` tells
     * the caller to fall back to the default segwit-only / combined
     * aggregate.
     */
    data class WalletBalances(
        val segwitBtc: BtcBalance,
        val taprootBtc: BtcBalance,
        val segwitAlkanes: List<AlkaneBalance>,
        val taprootAlkanes: List<AlkaneBalance>,
        val nestedSegwit: KindLeg? = null,
        val legacy: KindLeg? = null,
    ) {
        data class KindLeg(
            val btc: BtcBalance,
            val alkanes: List<AlkaneBalance>,
        )

        /**
         * The segwit and taproot legs are always present. Nested-SegWit and Legacy are null unless
         * that kind was fetched as the extra leg.
         */
        fun leg(kind: AddressKindPref): KindLeg? = when (kind) {
            AddressKindPref.SEGWIT_P2WPKH -> KindLeg(segwitBtc, segwitAlkanes)
            AddressKindPref.TAPROOT_P2TR -> KindLeg(taprootBtc, taprootAlkanes)
            AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH -> nestedSegwit
            AddressKindPref.LEGACY_P2PKH -> legacy
        }

        /** Per-kind BTC; null means caller should fall back to default
         *  segwit-aggregate. Non-null means the kind has its own cached
         *  bucket (either a default leg or a flipped-to leg). */
        fun btc(kind: AddressKindPref): BtcBalance? = leg(kind)?.btc

        fun alkanes(kind: AddressKindPref): List<AlkaneBalance>? = leg(kind)?.alkanes

        /**
         * ULong addition wraps on overflow instead of throwing. Like the two totals below, this
         * covers the segwit and taproot legs only.
         */
        val totalSpendableSats: ULong get() = segwitBtc.spendableSats + taprootBtc.spendableSats
        val totalPendingSats: ULong get() = segwitBtc.pendingSats + taprootBtc.pendingSats
        val totalUtxoCount: Int get() = segwitBtc.utxos.size + taprootBtc.utxos.size

        companion object {
            /**
             * Which kinds to fetch given the user's preferred kind. Segwit +
             * taproot are always fetched. When the user prefers Legacy or
             * Nested-SegWit, that kind is fetched too.
             */
            fun fetchedKinds(active: AddressKindPref): List<AddressKindPref> = when (active) {
                // Segwit and taproot come first. For a Legacy or Nested-SegWit preference, the
                // preferred kind is always the third entry.
                AddressKindPref.SEGWIT_P2WPKH,
                AddressKindPref.TAPROOT_P2TR -> listOf(
                    AddressKindPref.SEGWIT_P2WPKH,
                    AddressKindPref.TAPROOT_P2TR,
                )
                AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH,
                AddressKindPref.LEGACY_P2PKH -> listOf(
                    AddressKindPref.SEGWIT_P2WPKH,
                    AddressKindPref.TAPROOT_P2TR,
                    active,
                )
            }

            /**
             * The non-default kind (if any) the user prefers, i.e. the
             * fetched kind that is neither segwit nor taproot.
             */
            fun extraKind(active: AddressKindPref): AddressKindPref? =
                fetchedKinds(active).firstOrNull {
                    // Returns null when the preference is segwit or taproot, because the list then
                    // holds only those two.
                    it != AddressKindPref.SEGWIT_P2WPKH && it != AddressKindPref.TAPROOT_P2TR
                }
        }
    }

    internal val _btc = MutableStateFlow<LoadState<BtcBalance>>(LoadState.Idle)
    val btc: StateFlow<LoadState<BtcBalance>> = _btc.asStateFlow()

    private val _alkanes = MutableStateFlow<LoadState<List<AlkaneBalance>>>(LoadState.Idle)
    val alkanes: StateFlow<LoadState<List<AlkaneBalance>>> = _alkanes.asStateFlow()

    internal val _wallet = MutableStateFlow<LoadState<WalletBalances>>(LoadState.Idle)
    val wallet: StateFlow<LoadState<WalletBalances>> = _wallet.asStateFlow()
    /** Cancellable handle to the in-flight refresh — replaced wholesale on
     *  every `refreshBalances()` call so the slowest previous request can't
     *  land its write into `_wallet` after a newer one has already
     *  finished. Cancelled by `cancel()`. */
    private var refreshJob: Job? = null

    /**
     * Pending send draft, persisted across nav-builder recreations.
     */
    private val _sendDraft = MutableStateFlow<SendDraft?>(null)
    val sendDraft: StateFlow<SendDraft?> = _sendDraft.asStateFlow()
    val sendDraftSlot: SendDraftSlot = SendDraftSlot(_sendDraft)

    /**
     * Pending swap draft, kept so the user's input can be re-edited.
     */
    private val _swapDraft = MutableStateFlow<SwapDraft?>(null)
    internal val swapDraft: StateFlow<SwapDraft?> = _swapDraft.asStateFlow()

    /** AMM pool inventory, filled by `refreshPools()`. */
    internal val _pools = MutableStateFlow<List<PoolInfo>>(emptyList())
    val pools: StateFlow<List<PoolInfo>> = _pools.asStateFlow()

    fun updateSendDraft(draft: SendDraft) { _sendDraft.value = draft }
    fun clearSendDraft() { _sendDraft.value = null }
    internal fun updateSwapDraft(draft: SwapDraft) { _swapDraft.value = draft }
    fun clearSwapDraft() { _swapDraft.value = null }

    /**
     * The network is read at call time, before the IO coroutine starts.
     */
    fun refreshPools() {
        val net = _network.value
        // Fire-and-forget: the pool list lands in `_pools` once the
        // fetch resolves.
        viewModelScope.launch(Dispatchers.IO) { refreshPools(this@OnboardingViewModel, net) }
    }

    /**
     * Cancels any in-flight refresh and kicks off a new one for the
     * current (network, addresses) pair. No-op when we don't yet have
     * addresses.
     */
    fun refreshBalances() {
        // `addrs` is captured here and compared again after the fetch. The result is written only
        // if `_addresses` still equals this snapshot.
        val addrs = _addresses.value ?: return
        val net = _network.value

        // A preferred Legacy / Nested-SegWit kind is fetched alongside
        // segwit + taproot.
        val extraKind: AddressKindPref? = WalletBalances.extraKind(AddressKindPref.flow.value)
        // An empty resolved address is treated as no extra kind, so only segwit and taproot are
        // fetched.
        val extraAddress = extraKind?.resolveAddress(addrs)?.takeIf { it.isNotEmpty() }

        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Only surface Loading when nothing is shown yet; later
            // refreshes keep the previous Ready value to avoid flicker.
            if (_wallet.value !is LoadState.Ready) _wallet.value = LoadState.Loading
            if (_btc.value !is LoadState.Ready) _btc.value = LoadState.Loading
            if (_alkanes.value !is LoadState.Ready) _alkanes.value = LoadState.Loading
            runCatching {
                // The fetch runs inside coroutineScope, which waits for coroutines started in that
                // scope and rethrows their failures here. The failure is then handled by
                // onFailure.
                val agg = coroutineScope { loadWalletBalances(net, addrs, extraAddress, extraKind) }
                val sBtc = agg.segwitBtc; val tBtc = agg.taprootBtc
                val sA = agg.segwitAlkanes; val tA = agg.taprootAlkanes
                // Seed TokenNamesCache from every fetched leg.
                TokenNamesCache.mergeFromBalances(net, sA)
                TokenNamesCache.mergeFromBalances(net, tA)
                // `extraKind` yields at most one kind, so at most one of these two legs is set.
                val extraLeg = agg.nestedSegwit ?: agg.legacy
                if (extraLeg != null) TokenNamesCache.mergeFromBalances(net, extraLeg.alkanes)
                run {
                    val net2 = net
                    val segAddr = addrs.segwit
                    val tapAddr = addrs.taproot
                    val segSym = sA.joinToString { b -> "${b.id}=${b.amount}" }
                    val tapSym = tA.joinToString { b -> "${b.id}=${b.amount}" }
                    Log.i(
                        "DALBENO_DBG",
                        "refreshBalances net=$net2 segAddr=$segAddr tapAddr=$tapAddr " +
                            "segwitAlkanes=[$segSym] taprootAlkanes=[$tapSym]",
                    )
                }
                // Drop the result if the addresses changed (network flip,
                // wallet reset) since this fetch was issued.
                if (_addresses.value != addrs) return@launch
                _wallet.value = LoadState.Ready(agg)
                WalletBalancesCache.save(
                    DalbenoApp.appContext,
                    FfiNetworkKey(net),
                    addrs.taproot,
                    agg,
                )
                // The combined balance covers only the segwit and taproot legs; the extra leg
                // stays in `_wallet` only. Example: 1000 + 500 spendable sats gives 1500, and 3 +
                // 2 UTXOs gives a list of 5.
                _btc.value = LoadState.Ready(
                    BtcBalance(
                        sBtc.spendableSats + tBtc.spendableSats,
                        sBtc.pendingSats + tBtc.pendingSats,
                        sBtc.utxos + tBtc.utxos,
                    ),
                )
                // Sum amounts per alkane id across both legs; the merged
                // rows carry empty symbol/name fields.
                val totals = LinkedHashMap<String, BigInteger>()
                // Amounts arrive as decimal strings and are summed as BigInteger, so large totals
                // cannot overflow. A non-numeric amount throws here and ends up in onFailure.
                // Example: id "2:0" with "5" on segwit and "7" on taproot becomes one row
                // "2:0"="12". The extra Legacy / Nested-SegWit leg is not part of this sum.
                for (b in sA + tA) {
                    val prev = totals[b.id] ?: BigInteger.ZERO
                    totals[b.id] = prev.add(BigInteger(b.amount))
                }
                // Keys are sorted as plain strings, so "2:10" sorts before "2:9".
                val merged = totals.entries
                    .sortedBy { it.key }
                    .map { (id, sum) -> AlkaneBalance(id, sum.toString(), "", "") }
                _alkanes.value = LoadState.Ready(merged)
            }.onFailure { err ->
                if (err is CancellationException) throw err
                // Same guard as Ready: an error for a wallet state we no
                // longer show is swallowed.
                if (_addresses.value != addrs) return@onFailure
                Log.e("Dalbeno", "refreshBalances failed for $net", err)
                val msg = err.message ?: "unknown error"
                _wallet.value = LoadState.Failed(msg)
                _btc.value = LoadState.Failed(msg)
                _alkanes.value = LoadState.Failed(msg)
            }
        }
    }

    /**
     * Subaccount index of the active wallet. `0` = primary account.
     */
    internal var subaccountIndex: Int = 0

    init {
        // Preload the on-disk curated + custom alkane caches and refresh
        // the curated list for the current network.
        viewModelScope.launch(Dispatchers.IO) {
            val ctx = DalbenoApp.appContext
            // Each disk seed runs before the matching network refresh, so cached lists are
            // available while the fetch runs. The refresh uses the network at launch time.
            CuratedAlkanesCache.seedFromDisk(ctx)
            CuratedAlkanesCache.refresh(ctx, _network.value)
            CustomAlkanesCache.seedFromDisk(ctx)
        }

        // Auto-refresh on address change: every `_addresses` emission
        // drives a balance query against the current network.
        viewModelScope.launch {
            // StateFlow emits its current value to each new collector and skips values equal to
            // the previous one. Re-setting an equal Addresses therefore does not start a second
            // refresh, and setting null only reaches refreshBalances' early return.
            _addresses.collect {
                // `refreshBalances` no-ops while there are no addresses.
                refreshBalances()
            }
        }
        // This coroutine runs for the whole lifetime of the view model, refreshing after each
        // broadcast; it is a no-op while no addresses are known.
        viewModelScope.launch {
            // Refresh balances after every broadcast in the process.
            PendingHistoryNotifier.onEachBroadcast { refreshBalances() }
        }
        // Stamp the wallet key and seed cached balances on every address change.
        viewModelScope.launch { _addresses.collect(WalletBalanceCollector(this@OnboardingViewModel)) }
    }

    // 12-word create flow.
    fun generateForCreate() {
        // The new phrase needs a fresh save acknowledgement before the flow continues.
        val m = generateMnemonic12()
        // Leave hardware-wallet mode so the new phrase drives the
        // address refresh.
        _activeHwXpubsJson.value = null
        _pendingPhrase.value = m
        _ackSaved.value = false
        refreshAddresses()
    }

    // Import flow — return true on success so the caller knows whether to
    // navigate to the password screen.
    fun loadForImport(phrase: String): Boolean {
        // The phrase stored below is the one returned in Valid, not the raw input.
        val check = checkMnemonicInput(phrase)
        if (check !is MnemonicInputCheck.Valid) {
            _importError.value = "Invalid recovery phrase. Check spelling, word count (12/15/18/21/24), and separators."
            return false
        }
        _importError.value = null
        _activeHwXpubsJson.value = null
        _pendingPhrase.value = check.phrase
        _ackSaved.value = false
        // Kick a background scan against the just-imported phrase
        // so the scan results are ready when the scan screen mounts.
        startImportScan(check.phrase)
        refreshAddresses()
        return true
    }

    /**
     * Open a keystore JSON with its password, populate `pendingPhrase`
     * with the recovered phrase and start the same import scan as
     * `loadForImport`.
     *
     * Returns true on success so the caller knows whether to navigate
     * onward. On failure (bad password, corrupted JSON), writes a
     * human-readable message into `importError` and returns false.
     */
    fun loadForImportFromKeystore(json: String, password: String): Boolean {
        val phrase = try {
            // Surrounding whitespace from paste or file input is trimmed before the keystore is
            // opened.
            openKeystore(json.trim(), password)
        } catch (e: Throwable) {
            // Any failure, whatever its type, is reported through `importError` and returns false,
            // leaving the current phrase unchanged.
            _importError.value = e.message ?: "Could not open keystore. Check the password."
            return false
        }
        _importError.value = null
        _activeHwXpubsJson.value = null
        _pendingPhrase.value = phrase
        _ackSaved.value = false
        startImportScan(phrase)
        refreshAddresses()
        return true
    }

    fun setAck(saved: Boolean) { _ackSaved.value = saved }

    fun setUnlockError(message: String?) { _unlockError.value = message }

    fun setNetwork(net: FfiNetwork) {
        // The tunnel network is set on every call. Addresses are dropped only on an actual change,
        // but balances are reset to Idle either way.
        setTunnelNetwork(net)
        // The old network's addresses are invalid once the network
        // actually changes.
        if (_network.value != net) {
            // Nulling addresses here keeps a refresh started below from using the previous
            // network's addresses.
            _addresses.value = null
        }
        _network.value = net
        // Cancel the in-flight refresh so it can't paint the previous
        // network's balances.
        refreshJob?.cancel()
        _btc.value = LoadState.Idle
        _alkanes.value = LoadState.Idle
        _wallet.value = LoadState.Idle
        refreshBalances()
        refreshAddresses()
    }

    /**
     * Back-button from create or import flow — drop the in-memory phrase so
     * leaving the flow doesn't retain key material.
     */
    fun cancel() {
        // Clear both sources: hardware wallet and mnemonic.
        _activeHwXpubsJson.value = null
        _pendingPhrase.value = null
        // Cancel any in-flight import scan and reset the slot.
        importScanJob?.cancel()
        _importScan.value = LoadState.Idle
        // Clearing addresses here means the next wallet starts from an empty address panel.
        _addresses.value = null
        // Cancel the in-flight refresh and reset the balance slots so a
        // later import doesn't show the previous account's rows.
        refreshJob?.cancel()
        _wallet.value = LoadState.Idle
        _btc.value = LoadState.Idle
        _alkanes.value = LoadState.Idle
        _ackSaved.value = false
        _importError.value = null
        _passwordError.value = null
        _unlockError.value = null
    }

    /**
     * Seal the in-memory phrase to a strongbox-wrapped blob for keychain
     * storage. Returns null if no phrase is pending or the FFI call failed.
     */
    suspend fun sealCurrent(): ByteArray? {
        // With nothing pending, the function returns null before any keystore work and sets
        // `passwordError`.
        val phrase = _pendingPhrase.value ?: run {
            _passwordError.value = "No phrase to seal."
            return null
        }
        return try {
            // The old error is cleared before sealing, so only a new failure shows a message.
            _passwordError.value = null
            // Keystore wrapping runs off the main thread.
            withContext(Dispatchers.IO) {
                sealCurrent(phrase)
            }
        } catch (e: Throwable) {
            _passwordError.value = "Hardware keystore wrap failed: ${e.message ?: "unknown error"}"
            null
        }
    }

    // Forget the current wallet's addresses and balances when a
    // different phrase is about to be loaded.
    private fun clearAddressesIfPhraseChanges(newPhrase: String) {
        // This must run before `_pendingPhrase` is overwritten; afterwards the comparison always
        // sees equal phrases. An unchanged phrase keeps the current addresses and balances.
        if (_pendingPhrase.value != newPhrase) {
            _addresses.value = null
            refreshJob?.cancel()
            _wallet.value = LoadState.Idle
            _btc.value = LoadState.Idle
            _alkanes.value = LoadState.Idle
        }
    }

    /**
     * Forget the previous wallet entirely — `_addresses`, the
     * `refreshBalances` job, and the cached BTC / alkane panel
     * rows. Called when the wallet or subaccount being loaded
     * differs from the current one.
     */
    private fun forgetPreviousWallet() {
        _addresses.value = null
        refreshJob?.cancel()
        _wallet.value = LoadState.Idle
        _btc.value = LoadState.Idle
        _alkanes.value = LoadState.Idle
    }

    /** Unwrap the strongbox blob to reveal the seed phrase; `null` on
     *  failure. */
    fun revealPhraseFromBlob(blob: ByteArray): String? = runCatching {
        unwrapEntropyStrongbox(blob, "Reveal seed")
    }.getOrNull()

    /**
     * Import scan over the user's BIP-39 phrase. Started synchronously
     * from the import entry points.
     */
    internal val _importScan = MutableStateFlow<LoadState<ImportAccountScan>>(LoadState.Idle)
    val importScan: StateFlow<LoadState<ImportAccountScan>> = _importScan.asStateFlow()

    /** Handle to the running scan, rooted in `viewModelScope` so it
     *  outlives the screen that started it. */
    private var importScanJob: Deferred<LoadState<ImportAccountScan>>? = null

    /** Kick a background scan against the just-imported phrase and
     *  publish its outcome into [importScan]. */
    private fun startImportScan(phrase: String) {
        // Starting a new scan cancels any scan still running for an earlier phrase.
        importScanJob?.cancel()
        _importScan.value = LoadState.Loading
        // The network is read once, so the scan uses the network that was current at import time.
        val currentNetwork = _network.value
        // Inside viewModelScope's supervisor job, async keeps a failure inside the Deferred. The
        // failure then reaches the watcher's await below instead of cancelling sibling coroutines.
        val job = viewModelScope.async {
            scanImport(phrase, currentNetwork)
        }
        importScanJob = job
        // Watch the job in another viewModelScope coroutine so
        // `importScan` flips to `Ready` / `Failed` even after the
        // calling screen is gone.
        viewModelScope.launch {
            // Awaiting a cancelled Deferred throws CancellationException, which runCatching
            // catches. That is how a cancelled scan maps back to Idle rather than Failed.
            runCatching { job.await() }
                .fold(
                    onSuccess = {
                        _importScan.value = it
                    },
                    onFailure = {
                        if (it is CancellationException) {
                            _importScan.value = LoadState.Idle
                        } else {
                            _importScan.value = LoadState.Failed(
                                it.message ?: "Scanning failed.",
                            )
                        }
                    },
                )
            // Drop our handle once the job has settled.
            if (importScanJob === job) importScanJob = null
        }
    }

    /** Apply the finished import scan to `walletId`. Takes over the
     *  running scan handle and does the work on `viewModelScope`. */
    fun applyImportScan(ctx: Context, walletId: String) {
        // Only the application context is captured, so the coroutine does not keep an Activity
        // alive while it waits for the scan.
        val appContext = ctx.applicationContext
        // Takes over the handle, so a later `cancel()` or `startImportScan` no longer cancels this
        // scan. With no scan running, `job` is null and nothing is applied.
        val job = importScanJob
        importScanJob = null
        viewModelScope.launch {
            // A failed or cancelled scan yields null or a non-Ready state, and it is dropped
            // without applying anything.
            applyImportScan(job, this@OnboardingViewModel, appContext, walletId)
        }
    }

    /**
     * True exactly when the unwrap succeeds; on failure `unlockError` has been set.
     */
    fun openExisting(blob: ByteArray): Boolean = openExistingPhrase(blob) != null

    // Returns the unwrapped phrase on success, or `null` on failure
    // (`unlockError` set).
    fun openExistingPhrase(blob: ByteArray): String? = try {
        // The unwrap runs first, so a failure leaves phrase, addresses and the hardware-wallet
        // xpubs untouched.
        val phrase = unwrapEntropyStrongbox(blob, "Unlock wallet")
        _unlockError.value = null
        _activeHwXpubsJson.value = null
        // Detect a phrase change BEFORE writing the new phrase.
        clearAddressesIfPhraseChanges(phrase)
        _pendingPhrase.value = phrase
        refreshAddresses()
        phrase
    } catch (e: Throwable) {
        _unlockError.value = "Failed to unlock: ${e.message ?: "unknown error"}"
        null
    }

    /**
     * Migrate a legacy password-protected keystore JSON to a
     * strongbox-wrapped blob. Seeds in-memory state with the recovered
     * phrase and returns the new blob to persist, or null if the
     * password didn't match / the FFI call failed.
     */
    suspend fun migrateLegacyJson(json: String, password: String): ByteArray? {
        // The BadPassword catch must stay ahead of the Throwable catch, or a wrong password would
        // be reported as a generic migration failure.
        return try {
            // The previous error is cleared before the IO work, so a successful retry shows no
            // stale message.
            _unlockError.value = null
            val (phrase, strongbox) = withContext(Dispatchers.IO) {
                openKeystoreAndWrapEntropy(
                    json,
                    password,
                )
            }
            _pendingPhrase.value = phrase
            refreshAddresses()
            strongbox
        } catch (e: FfiException.BadPassword) {
            _unlockError.value = "Incorrect passphrase."
            null
        } catch (e: Throwable) {
            _unlockError.value = "Migration failed: ${e.message ?: "unknown error"}"
            null
        }
    }

    /**
     * Seal the in-memory phrase under `password`. Returns null if no
     * phrase is currently loaded or sealing failed.
     */
    fun exportJson(password: String): String? = runCatching {
        // `return null` exits exportJson itself, because runCatching is inline. A missing phrase
        // therefore returns null without calling sealPhrase.
        sealPhrase(_pendingPhrase.value ?: return null, password)
    }.getOrNull()

    /**
     * Verify `password` opens `json` without touching in-memory wallet
     * state. Returns `true` on success, `false` on bad password /
     * corrupt JSON.
     */
    suspend fun verifyKeystoreJsonPassword(json: String, password: String): Boolean =
        runCatching {
            // runCatching also catches cancellation, so a cancelled check reports false.
            withContext(Dispatchers.IO) {
                uniffi.dalbeno_wallet_ffi.openKeystore(json, password)
            }
        }.isSuccess

    /**
     * Open a JSON keystore with the supplied password and adopt the
     * recovered phrase. Returns the phrase on success, `null` on failure
     * (`unlockError` populated with a user-facing message).
     */
    suspend fun openKeystoreJsonPassword(
        json: String,
        password: String,
    ): String? = try {
        // The error is cleared up front. BadPassword is caught before Throwable, so it gets its
        // own message.
        _unlockError.value = null
        val phrase = withContext(Dispatchers.IO) {
            openKeystore(json, password)
        }
        _activeHwXpubsJson.value = null
        // Detect a phrase change BEFORE overwriting `pendingPhrase`.
        clearAddressesIfPhraseChanges(phrase)
        _pendingPhrase.value = phrase
        refreshAddresses()
        phrase
    } catch (e: FfiException.BadPassword) {
        _unlockError.value = "Incorrect password."
        null
    } catch (t: Throwable) {
        _unlockError.value = t.message ?: "Could not unlock with password."
        null
    }

    /**
     * Unwrap the strongbox blob without touching in-memory state;
     * `null` on failure.
     */
    fun unwrapPhrase(blob: ByteArray): String? = runCatching {
        // Unlike openExistingPhrase, this leaves the pending phrase, errors and addresses
        // unchanged.
        unwrapEntropyStrongbox(blob, "Unlock wallet")
    }.getOrNull()

    /**
     * Re-derive the display addresses for the currently active source
     * (hardware wallet or mnemonic) and `subaccountIndex`.
     */
    private fun refreshAddresses() {
        // Source, network and index are read on the caller's thread. The IO job then derives from
        // these values, even if state changes while it runs.
        val activeHw = _activeHwXpubsJson.value
        val phrase = _pendingPhrase.value
        if (activeHw == null && phrase == null) {
            _addresses.value = null
            return
        }
        val net = _network.value
        val subIdx = subaccountIndex
        // Derivation runs on Dispatchers.IO; a newer request replaces
        // the one in flight.
        addressJob?.cancel()
        addressJob = viewModelScope.launch(Dispatchers.IO) {
            // Writing `_addresses` emits to the collector in init, which starts a balance refresh
            // for the new addresses.
            deriveAndPublishAddresses(this@OnboardingViewModel, activeHw, net, subIdx, phrase)
        }
    }

    /**
     * In-flight address derivation, cancelled and relaunched on every
     * `refreshAddresses()` call.
     */
    private var addressJob: Job? = null

    /**
     * The comparison reads the old xpubs and index, so it must stay ahead of the assignments
     * below.
     */
    fun activateHardwareWallet(xpubsJson: String, index: Int = 0) {
        // Clear stale balances + addresses when the hardware wallet or
        // its subaccount changes.
        if (_activeHwXpubsJson.value != xpubsJson || subaccountIndex != index) {
            forgetPreviousWallet()
        }
        _activeHwXpubsJson.value = xpubsJson
        // Hardware mode and mnemonic mode are exclusive: activating xpubs drops any pending
        // phrase.
        _pendingPhrase.value = null
        subaccountIndex = index
        refreshAddresses()
    }

    fun setSubaccountIndex(index: Int) {
        // Re-selecting the same subaccount keeps the current addresses and balances.
        if (subaccountIndex == index) return
        subaccountIndex = index
        forgetPreviousWallet()
        refreshAddresses()
    }

    fun activeSubaccountIndex(): Int = subaccountIndex

    /**
     * Adopt a phrase at the current subaccount index.
     */
    fun adoptPhrase(phrase: String) = adoptPhrase(phrase, subaccountIndex)

    /**
     * Adopt a phrase at the given subaccount index. Clears the
     * hardware-wallet xpubs so the mnemonic drives `refreshAddresses`.
     */
    fun adoptPhrase(phrase: String, subaccount: Int) {
        _activeHwXpubsJson.value = null
        // Compare before overwriting `subaccountIndex` so the check
        // still sees the previous subaccount.
        if (subaccountIndex != subaccount) {
            forgetPreviousWallet()
        }
        // This is written only after the comparison above has seen the previous subaccount.
        subaccountIndex = subaccount
        // Detect a phrase change BEFORE writing the new phrase.
        clearAddressesIfPhraseChanges(phrase)
        _pendingPhrase.value = phrase
        _unlockError.value = null
        _importError.value = null
        refreshAddresses()
    }

    /** Current network and addresses, read at call time. */
    data class Snapshot(val network: FfiNetwork, val addresses: Addresses?)
    val state: Snapshot get() = Snapshot(_network.value, _addresses.value)

    private val _feeProposals = MutableStateFlow<FeeEstimates?>(null)
    val feeProposals: StateFlow<FeeEstimates?> = _feeProposals.asStateFlow()

    /** Re-syncs balances for the current addresses. */
    fun sync() = refreshBalances()
    fun refresh() = refreshBalances()

    /** Asks every activity / balance listener for a refresh. */
    fun refreshActivity() = PendingHistoryNotifier.signalBroadcast("refresh")

    fun consumeSendDraft(draft: SendDraft) = updateSendDraft(draft)

    /** Starts (or keeps) a send draft with [assetId] chosen. */
    fun prefillSendAsset(assetId: String) {
        _sendDraft.value = _sendDraft.value?.copy(assetSym = assetId) ?: SendDraft("", "", assetId, false)
    }

    fun refreshFeeProposals() {
        val net = _network.value
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { fetchFeeEstimates(net) }.onSuccess { _feeProposals.value = it }
        }
    }

    /** Re-applies a (re)connected hardware wallet entry. */
    fun reloadWallet(ctx: Context, entry: KeyringStore.WalletEntry) {
        WalletActivation.activateHardware(ctx, this, entry)
    }

    /** Unseals the seed of keyring entry [id] and makes it the live wallet. */
    suspend fun unlockSeedWallet(ctx: Context, id: String): WalletActivation.Outcome {
        val entry = KeyringStore.list(ctx).firstOrNull { it.id == id } ?: return WalletActivation.Outcome.SEALED_MISSING
        return WalletActivation.unlockAndActivate(ctx, this, entry)
    }

    /** The WalletConnect binding of the active account; null while locked. */
    fun wcAccountBinding(ctx: Context): WcAccountBinding? = WcAccountCapture(ctx, this).capture()

    /** Which of [addrs] holds an output of [txid]: its kind and the address. */
    suspend fun findAddressKindForUtxoTxid(txid: String, addrs: List<String>): Pair<AddressKindPref, ByteString>? {
        val net = _network.value
        val current = _addresses.value
        for (addr in addrs.filter { it.isNotEmpty() }) {
            val utxos = runCatching { fetchBtcBalance(net, addr).utxos }.getOrDefault(emptyList())
            if (utxos.any { it.txid == txid }) {
                val kind = AddressKindPref.entries.firstOrNull { it.resolveAddress(current) == addr } ?: continue
                return kind to addr.encodeUtf8()
            }
        }
        return null
    }
}
