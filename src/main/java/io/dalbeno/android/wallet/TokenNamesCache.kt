package io.dalbeno.android.wallet

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TokenName
import uniffi.dalbeno_wallet_ffi.alkaneOverrideDecimals
import uniffi.dalbeno_wallet_ffi.fetchTokenNames
import uniffi.dalbeno_wallet_ffi.lookupKnownAlkane

/**
 * Cache of alkane (id → name, symbol, decimals).
 *
 * Render-time lookups ([label], [lookup], [lookupSync]) stay SYNCHRONOUS.
 * Signing decimals precedence (highest → lowest):
 *   1. core's `alkane_override_decimals`, then core's known-alkane catalogue
 *   2. the static fallback map
 *   3. the per-network cache (token names and merged balances)
 *   4. default 8
 */
object TokenNamesCache {

    data class Entry(val name: String, val symbol: String, val decimals: Int = DEFAULT_DECIMALS)

    const val DEFAULT_DECIMALS = 8

    // Set permanently the first time the FFI reports that the core library is not
    // linked. After that every core decimals lookup short-circuits to null.
    @Volatile private var coreUnavailable = false

    // Static seed map, used whenever nothing is cached for an id.
    private val fallback: Map<String, Entry> = mapOf(
        "2:0" to Entry("DIESEL", "DIESEL", 8),
        "32:0" to Entry("frBTC", "frBTC", 8),
        "2:77623" to Entry("FIRE", "FIRE", 8),
        "2:77624" to Entry("FIRE Staking", "sFIRE", 8),
        "2:77625" to Entry("FIRE Redemption", "FIRE-RED", 8),
        "2:77627" to Entry("FIRE Bonding", "FIRE-BOND", 8),
        "2:77628" to Entry("FIRE Treasury", "FIRE-TRES", 8),
        "4:1778" to Entry("BTCUSD", "BTCUSD", 18),
        "4:1780" to Entry("BTCUSD-FEE", "BTCUSD-FEE", 0),
        "4:1781" to Entry("BTCUSD-SIGIL", "BTCUSD-SIGIL", 0),
        "4:7000" to Entry("FUEL", "FUEL", 8),
        "4:7010" to Entry("ftrBTC Template", "ftrBTC", 8),
        "4:7020" to Entry("dxBTC Vault", "dxBTC", 8),
        "4:7030" to Entry("vxFUEL Gauge", "vxFUEL", 8),
        "4:7031" to Entry("vxBTCUSD Gauge", "vxBTCUSD", 8),
        "4:7937" to Entry("yvfrBTC Vault", "yvfrBTC", 8),
        "4:1776" to Entry("frUSD", "frUSD", 8),
        "4:8201" to Entry("frUSD", "frUSD", 8),
        "4:8202" to Entry("frBTC/frUSD Pool", "SYNTH-LP", 8),
        "4:50050" to Entry("frSOL", "frSOL", 9),
        "4:50051" to Entry("frXRP", "frXRP", 6),
        "4:50052" to Entry("frADA", "frADA", 6),
        "4:65522" to Entry("AMM Factory", "FACTORY", 8),
        "2:98619" to Entry("TUNDRA frBTC Supply", "TUN-frBTC", 14),
        "2:98445" to Entry("TUNDRA frUSD Supply", "TUN-frUSD", 14),
        "btc" to Entry("Bitcoin", "BTC", 8),
        "frbtc" to Entry("frBTC", "frBTC", 8),
    )

    // Entries exposed through [overrideFor].
    private val overrides: Map<String, Entry> = mapOf(
        "2:69805" to Entry("DSIGIL", "DSIGIL", 8),
        "2:69997" to Entry("AMM Admin Auth", "AMM-AUTH", 8),
        "4:1780" to Entry("BTCUSD-FEE", "BTCUSD-FEE", 0),
        "4:1781" to Entry("BTCUSD-SIGIL", "BTCUSD-SIGIL", 0),
        "2:98619" to Entry("TUNDRA frBTC Supply", "TUN-frBTC", 14),
        "2:98445" to Entry("TUNDRA frUSD Supply", "TUN-frUSD", 14),
        "4:4444" to Entry("frFB (legacy)", "frFB (legacy)", 8),
    )

    // Singleton IDs reported by [isSingleton].
    private val singletons: Set<String> = setOf("32:1", "2:69805", "2:69997", "4:1781")

    /**
     * Overrides are not consulted by lookup, label or decimals. Callers must ask for them
     * explicitly.
     */
    fun overrideFor(id: String): Entry? = overrides[id]
    fun isSingleton(id: String): Boolean = id in singletons

    private val cached = mutableMapOf<FfiNetwork, MutableMap<String, Entry>>()
    private val mutex = Mutex()

    /**
     * Reads decimals from the CORE lane only (the core override and the core's
     * known-alkane catalogue). A `null` here means the core knows nothing about [id].
     * Swappable for tests.
     */
    @Volatile
    internal var coreDecimals: (String) -> Int? = ::coreDecimalsFromFfi

    private fun coreDecimalsFromFfi(id: String): Int? {
        // A LinkageError means the FFI symbols are unlinked, so every later call
        // would fail too. Skip them all from then on.
        if (coreUnavailable) return null
        return try {
            // The `return it` leaves the whole function, so a core override always beats the
            // known-alkane catalogue and that lookup is never made.
            alkaneOverrideDecimals(id)?.toInt()?.let { return it }

            // Fallback: known-alkane catalogue lookup via UniFFI.
            val parts = alkaneIdPattern.matchEntire(id) ?: return null
            // The regex admits only digits, but a block that does not fit a UInt (e.g.
            // "4294967296:0") or a tx that does not fit a ULong yields null rather than a
            // catalogue lookup.
            val block = parts.groupValues[1].toUIntOrNull() ?: return null
            val tx = parts.groupValues[2].toULongOrNull() ?: return null
            lookupKnownAlkane(block, tx)?.decimals?.toInt()
        } catch (e: LinkageError) {
            // Only a LinkageError disables the core lane for good. Any other failure returns null
            // for this id and the next call tries the FFI again.
            coreUnavailable = true
            null
        } catch (_: Throwable) { null }
    }

    /** Static fallback entry for [id]. */
    fun catalogEntry(id: String): Entry? = fallback[id]

    /** Cached entry for [network], else the static fallback. */
    fun lookup(network: FfiNetwork, id: String): Entry? {
        // A cached entry hides the static fallback for display, even if it was built from empty
        // names.
        val map = cached[network]
        if (map != null) {
            val found = map[id]
            if (found != null) return found
        }
        return fallback[id]
    }

    fun lookupSync(id: String): Entry? {
        // mutableMapOf keeps insertion order, so when several networks cache the same id, the
        // first network cached wins.
        for (perNetwork in cached.values) {
            perNetwork[id]?.let { return it }
        }
        return fallback[id]
    }

    fun label(network: FfiNetwork, id: String): String {
        val entry = lookup(network, id)
        return labelOf(entry, id)
    }

    /** Pure label resolution for a hydrated [entry]. [internal] for unit tests. */
    internal fun labelOf(entry: Entry?, id: String): String {
        // An unknown id renders as the raw id.
        if (entry == null) return id
        // Prefer a usable symbol; otherwise derive the label from the name,
        // falling back to the id.
        return if (isUsableAlkaneLabel(entry.symbol)) {
            entry.symbol
        } else {
            alkaneLabelOrId(entry.name, id)
        }
    }

    fun decimals(network: FfiNetwork, id: String): Int {
        return lookup(network, id)?.decimals ?: DEFAULT_DECIMALS
    }

    /**
     * Decimals used for signing: core lane → static fallback → per-network
     * cache → default 8.
     */
    fun signingDecimals(network: FfiNetwork, id: String): Int {
        coreDecimals(id)?.let { return it }
        // The static map outranks the per-network cache when signing, so "4:1778" signs with 18
        // even if a hydrated row says 8. Entry.decimals is non-null, so this test only checks that
        // a static entry exists.
        if (catalogEntry(id)?.decimals != null) return catalogEntry(id)!!.decimals
        return decimals(network, id)
    }

    fun signingDecimalsSync(id: String): Int {
        coreDecimals(id)?.let { return it }
        if (catalogEntry(id)?.decimals != null) return catalogEntry(id)!!.decimals
        return lookupSync(id)?.decimals ?: DEFAULT_DECIMALS
    }

    /**
     * Fetch token names for [network] and ingest them into [cached].
     */
    suspend fun hydrate(network: FfiNetwork, limit: UInt = 500u) {
        try {
            // The fetch runs outside the lock, so only the in-memory ingest holds the mutex. A
            // failed fetch leaves the cache untouched.
            val list = fetchTokenNames(network, limit)
            mutex.withLock { ingestTokenNames(network, list) }
        } catch (_: Throwable) {
            // Swallow — composables fall back to entity-derived labels.
        }
    }

    /** [internal] so unit tests can drive hydrate's back-fill without a real FFI. */
    internal fun ingestTokenNames(network: FfiNetwork, rows: List<TokenName>) {
        val perNetwork = cached.getOrPut(network) { mutableMapOf() }
        for (tn in rows) {
            // Unusable names and symbols are stored as empty strings, so labelOf falls through to
            // the name and then to the id.
            val rawName = tn.name.takeIf { isUsableAlkaneLabel(it) }.orEmpty()
            val rawSymbol = tn.symbol.takeIf { isUsableAlkaneLabel(it) }
            // Overwrites any entry for the id, including decimals set by mergeFromBalances. A row
            // without decimals is stored as 8.
            perNetwork[tn.id] = Entry(
                name = rawName,
                symbol = rawSymbol ?: "",
                decimals = tn.decimals?.toInt() ?: DEFAULT_DECIMALS,
            )
        }
    }

    /**
     * Hydrate labels + decimals from [balances] and merge into [network]'s cache.
     */
    fun mergeFromBalances(network: FfiNetwork, balances: List<AlkaneBalance>) {
        val perNetwork = cached.getOrPut(network) { mutableMapOf() }
        for (b in balances) {
            if (b.id.isBlank()) continue
            val existing = perNetwork[b.id]
            val rawSym = b.symbol.takeIf { isUsableAlkaneLabel(it) }
                ?: existing?.symbol
                ?: ""
            val rawName = b.name.takeIf { isUsableAlkaneLabel(it) }
                    ?: existing?.name ?: ""
            // Keep non-default decimals already known; otherwise NFT-like
            // receipts (sigils/bonds/positions) render in whole units.
            val decimals = when {
                // Already-known decimals other than 8 survive a balance merge. Example: existing
                // 18 stays 18, while existing 8 with symbol "BTCUSD-SIGIL" becomes 0.
                existing != null && existing.decimals != DEFAULT_DECIMALS -> existing.decimals
                // rawSym may be the previously cached symbol, so an existing receipt symbol still
                // forces 0 when the balance row's symbol is unusable.
                isLikelyNftSymbol(rawSym) -> 0
                existing != null -> existing.decimals
                else -> DEFAULT_DECIMALS
            }
            // A write happens only when the symbol or decimals change. A new name alone is not
            // stored.
            if (existing != null && existing.symbol == rawSym && existing.decimals == decimals) continue
            perNetwork[b.id] = Entry(name = rawName, symbol = rawSym, decimals = decimals)
        }
    }

    /// Position/bond/sigil receipts that behave like NFTs.
    private fun isLikelyNftSymbol(symbol: String): Boolean {
        if (symbol.isBlank()) return false
        // The match ignores case, and "SIGIL" matches anywhere in the symbol, with or without
        // dashes.
        val s = symbol.uppercase()
        return s.contains("-POS-") || s.contains("-BOND-") ||
            s.contains("-PT-") || s.contains("SIGIL")
    }

    /** Test-only: forget every memoized cache entry AND restore the core-lane seam. */
    internal fun resetForTests() {
        cached.clear()
        coreDecimals = ::coreDecimalsFromFfi
    }

    // Alkane id in "{block}:{tx}" form.
    private val alkaneIdPattern = Regex("^(\\d+):(\\d+)$")
}
