package io.dalbeno.android.wallet

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TokenName
import uniffi.dalbeno_wallet_ffi.alkaneOverrideDecimals
import uniffi.dalbeno_wallet_ffi.fetchTokenNames
import uniffi.dalbeno_wallet_ffi.lookupKnownAlkane
import java.math.BigInteger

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
        synchronized(cached) {
        // A cached entry hides the static fallback for display, even if it was built from empty
        // names.
        val map = cached[network]
        if (map != null) {
            val found = map[id]
            if (found != null) return found
        }
        return fallback[id]
        }
    }

    fun lookupSync(id: String): Entry? {
        synchronized(cached) {
        // mutableMapOf keeps insertion order, so when several networks cache the same id, the
        // first network cached wins.
        for (perNetwork in cached.values) {
            perNetwork[id]?.let { return it }
        }
        return fallback[id]
        }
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
        synchronized(cached) {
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
    }

    /**
     * Hydrate labels + decimals from [balances] and merge into [network]'s cache.
     */
    fun mergeFromBalances(network: FfiNetwork, balances: List<AlkaneBalance>) {
        synchronized(cached) {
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
        synchronized(cached) { cached.clear() }
        coreDecimals = ::coreDecimalsFromFfi
    }

    // Alkane id in "{block}:{tx}" form.
    private val alkaneIdPattern = Regex("^(\\d+):(\\d+)$")
}


// ── Raw token amounts → display decimals ─────────────────────────────────────
//
// Raw base-unit strings are formatted with the token's decimals. Small raw
// amounts of alkanes outside the decimal-only allowlist are shown as orbitals.

/** Alkane ids whose small raw amounts are ordinary balances and are never shown as orbitals. */
val DECIMAL_ONLY_ALKANE_IDS: Set<String> =
    setOf("32:0", "4:1776", "4:8201")

/** Largest raw amount that counts as an orbital. */
const val ORBITAL_SUBUNIT_CAP_U64 = 1000L

/** Is this id on the decimal-only allowlist? */
fun isDecimalOnlyAlkane(id: String?): Boolean =
    id != null && id.trim() in DECIMAL_ONLY_ALKANE_IDS

/** Is `raw` an orbital amount for this token: a raw amount in [1, 1000] of an alkane
 *  that is not on the decimal-only allowlist. Unparseable input is not an orbital. */
fun isOrbitalRaw(raw: String, alkaneId: String? = null): Boolean {
    // The allowlist is checked first, so an allowlisted id is never an orbital, whatever the
    // amount.
    if (isDecimalOnlyAlkane(alkaneId)) return false
    if (raw.isBlank() || raw == "0") return false
    // Non-numeric text fails here and gives false; a negative number parses but fails the range
    // check below.
    val n = runCatching { BigInteger(raw) }.getOrNull() ?: return false
    return n > BigInteger.ZERO && n <= BigInteger.valueOf(ORBITAL_SUBUNIT_CAP_U64)
}

/** Format a raw integer-unit amount string to display units.
 *
 * Raw amounts in [1, 1000] of ids that are not on the decimal-only allowlist are shown
 * as `"<n>°"` orbitals. Everything else is divided by 10^`decimals`, with trailing
 * fractional zeros removed. Unparseable input is returned unchanged. */
fun formatTokenAmount(raw: String, decimals: Int, alkaneId: String? = null): String {
    if (raw.isBlank() || raw == "0") return "0"
    val n = runCatching { BigInteger(raw) }.getOrNull() ?: return raw
    val isDecimalOnly = isDecimalOnlyAlkane(alkaneId)
    // Ids off the allowlist: amounts in the orbital window surface as "<n>°".
    if (!isDecimalOnly && n > BigInteger.ZERO && n <= BigInteger.valueOf(ORBITAL_SUBUNIT_CAP_U64)) {
        return "${n}°"
    }
    // This also stops negative decimals from reaching pow, which would throw.
    if (decimals <= 0) return n.toString()
    val base = BigInteger.TEN.pow(decimals)
    val int = n.divide(base)
    // The pad keeps leading fractional zeros: with 8 decimals, raw 1005 gives "00001005", so the
    // result is "0.00001005".
    val frac = n.mod(base).toString().padStart(decimals, '0').trimEnd('0')
    return if (frac.isEmpty()) int.toString() else "$int.$frac"
}

/** Parse a display-decimal string into a raw integer-unit BigInteger string.
 *  Returns null for invalid input or more fractional digits than `decimals`. */
fun parseTokenAmount(input: String, decimals: Int): String? {
    val s = input.trim()
    if (s.isEmpty()) return null
    val parts = s.split('.', limit = 2)
    val int = parts[0]
    val frac = if (parts.size == 2) parts[1] else ""
    if (int.any { !it.isDigit() } || frac.any { !it.isDigit() }) return null
    // With negative decimals even an empty fraction fails this test (0 > -1), so such input always
    // returns null.
    if (frac.length > decimals) return null
    val fracPadded = frac.padEnd(decimals, '0')
    // ".5" with 2 decimals becomes "0"+"50", and BigInteger below drops the leading zero, giving
    // "50".
    val digits = if (int.isEmpty()) "0" + fracPadded else int + fracPadded
    return runCatching { BigInteger(digits) }.getOrNull()?.toString()
}

/** A raw base-unit amount string → plain decimal string with `decimals` places,
 *  trailing zeros stripped. Unparseable or non-positive input gives "0". */
fun plainTokenAmount(raw: String, decimals: Int): String {
    val n = raw.trim().toBigIntegerOrNull() ?: return "0"
    if (n.signum() <= 0) return "0"
    // Here n is scaled by 10^-decimals: 150000000 with 8 decimals is 1.50000000, printed as "1.5".
    // toPlainString avoids forms like "1E+2" after zeros are stripped.
    return java.math.BigDecimal(n, decimals.coerceAtLeast(0))
        .stripTrailingZeros().toPlainString()
}

/** Convert a DISPLAY-decimal amount string (e.g. "0.05", "12", "1.5") to base units.
 *
 *  Exact decimal math — no float round-trip. Extra fractional digits beyond `decimals`
 *  are ROUNDED DOWN. Returns null if the input isn't a plain decimal. */
fun decimalToBaseUnits(text: String, decimals: Int): BigInteger? {
    val s = text.trim()
    // This rejects signs and exponents such as "-1" or "1e3", which BigDecimal would otherwise
    // accept.
    if (s.isEmpty() || s.any { !it.isDigit() && it != '.' } || s.count { it == '.' } > 1) return null
    if (s == ".") return null
    val bd = try { java.math.BigDecimal(s) } catch (_: Throwable) { return null }
    // "0.123456789" with 8 decimals becomes 12345678.9, then truncates to 12345678.
    return bd.movePointRight(decimals).setScale(0, java.math.RoundingMode.DOWN).toBigInteger()
}

/** Same conversion from a plain Double; non-finite or non-positive values give 0. */
fun doubleToBaseUnits(v: Double, decimals: Int): BigInteger {
    if (v.isInfinite() || v.isNaN() || v <= 0.0) return BigInteger.ZERO
    // valueOf goes through the Double's shortest string, so 0.1 scales as exactly 0.1.
    return java.math.BigDecimal.valueOf(v)
        .movePointRight(decimals).setScale(0, java.math.RoundingMode.DOWN).toBigInteger()
}

/** Normalize a pasted/typed decimal string to a canonical `.` form.
 *
 *  Spaces, underscores, apostrophes and no-break spaces are removed. When both `,` and
 *  `.` are present, whichever comes last is the decimal point and the other one groups
 *  thousands. With commas only, the commas are dropped when they look like thousands
 *  grouping (a single comma before exactly three digits with no leading zero, or several
 *  commas with three-digit groups, or two-digit interior groups ending in a three-digit
 *  group); otherwise the last comma becomes the decimal point and earlier commas are
 *  dropped. */
fun normalizeDecimalInput(s: String): String {
    // True when `part` is exactly `n` digits.
    fun digits(part: String, n: Int): Boolean = part.length == n && part.all(Char::isDigit)

    val stripped = s.filterNot { it == ' ' || it == '_' || it == '\'' || it == '\u00a0' }
    val hasComma = ',' in stripped
    val hasDot = '.' in stripped
    val out = when {
        hasComma && hasDot ->
            // The later separator is the decimal point; the other one groups thousands.
            if (stripped.lastIndexOf(',') > stripped.lastIndexOf('.'))
                // "1.234,56" becomes "1234.56"; "1,234.56" takes the other branch and also becomes
                // "1234.56".
                stripped.replace(".", "").replace(',', '.')
            else
                stripped.replace(",", "")
        hasComma -> {
            val t = stripped
            val looksLikeThousandsOnly = run {
                val parts = t.split(',')
                if (parts.size == 2) {
                    // 1,234 — one comma before exactly three digits, no leading zero
                    val lead = parts[0]
                    // "1,234" becomes "1234", while "0,123" and "1,2345" are treated as decimals:
                    // "0.123" and "1.2345".
                    lead.isNotEmpty() && !lead.startsWith("0") && digits(parts[1], 3)
                } else {
                    val first = parts.first().let { it.isNotEmpty() && it.all(Char::isDigit) }
                    // 1,234,567 — every later group has three digits
                    val rest = parts.drop(1).all { digits(it, 3) }
                    // 1,23,45,678 — two-digit interior groups before a three-digit last group
                    val anyInterior = digits(parts.last(), 3) &&
                        parts.subList(1, parts.size - 1).all { digits(it, 2) }
                    first && (rest || anyInterior)
                }
            }
            if (looksLikeThousandsOnly) t.replace(",", "")
            else {
                // decimal comma: the LAST comma is the decimal point; earlier commas are dropped
                val intPart = t.substring(0, t.lastIndexOf(','))
                val fracPart = t.substring(t.lastIndexOf(',') + 1)
                // When commas are not grouping, "1,2,5" becomes "12.5".
                intPart.replace(",", "") + "." + fracPart.replace(",", "")
            }
        }
        else -> stripped
    }
    return out
}

/** Normalization for a single edit of a controlled amount field: an edit that inserts a
 *  separator into text already containing `.` is rejected and `old` is kept; otherwise
 *  the new text goes through [normalizeDecimalInput]. */
fun normalizeDecimalInput(old: String, new: String): String =
    if (addsSecondSeparator(old, new)) old else normalizeDecimalInput(new)

/** True when `new` is `old` with one character inserted, `old` already contains `.`,
 *  and the inserted character is `,` or `.`. */
fun addsSecondSeparator(old: String, new: String): Boolean {
    if ('.' !in old) return false
    if (new.length != old.length + 1) return false
    var start = 0
    // The common prefix and suffix must cover all of old. Then new is old with one character
    // added: old "1.5" and new "1.,5" give start 2, suffix 1, inserted ",".
    while (start < old.length && old[start] == new[start]) start++
    var suffix = 0
    while (suffix < old.length - start &&
        old[old.length - 1 - suffix] == new[new.length - 1 - suffix]
    ) suffix++
    if (start + suffix != old.length) return false
    val inserted = new.substring(start, new.length - suffix)
    return inserted.any { it == ',' || it == '.' }
}
