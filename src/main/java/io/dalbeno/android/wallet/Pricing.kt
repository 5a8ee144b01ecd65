package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.fire.FireFlipsRules
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.TundraMarketFfi
import uniffi.dalbeno_wallet_ffi.tundraShareHoldingUsd
import uniffi.dalbeno_wallet_ffi.usdPriceTable as ffiUsdPriceTable
import kotlin.math.pow

/**
 * Local USD pricing for wallet holdings. The per-asset price table is built by
 * the FFI [ffiUsdPriceTable] from the live pools and BTC prices, plus the
 * $FIRE price layer from [FireFlipsRules.withFireUsd]; Kotlin only selects
 * pools, looks figures up in the table, scales and formats them.
 *
 * Conventions:
 * - `live.btcUsd` prices plain BTC.
 * - Every alkane id is priced via the table, keyed by its id.
 * - A missing leg never fakes a price: lookups give 0 and formatters null.
 */

// Asset ids the wallet surface needs by name; they are also price-table keys.
private const val DIESEL_ID = "2:0"
private const val FRBTC_ID = "32:0"
private const val FIRE_ID = "2:77623" // $FIRE

/** The deepest live DIESEL/frBTC pool. Null if absent. */
fun dieselFrbtcPool(live: RealtimeStateFfi?): RealtimePool? {
    val pools = live?.pools ?: return null
    return deepestLivePoolForPair(pools, FRBTC_ID, DIESEL_ID)
}

/**
 * The per-alkane USD price table, built by the FFI from the live pools and
 * BTC/frBTC prices, with the $FIRE price layered on top. Returns an empty map
 * when there is no live state. `usdPerUnitById` is a map lookup on this table.
 */
fun usdPriceTable(live: RealtimeStateFfi?, fireUsd: Double? = null): Map<String, Double> =
    if (live == null) emptyMap() else
        // FFI table plus the $FIRE price layer.
        FireFlipsRules.withFireUsd(
            ffiUsdPriceTable(
                live.btcUsd, live.frbtcUsd, live.pools, null
            ),
            fireUsd, SendAssetRegistry.resolveAlkaneId("FIRE") ?: FIRE_ID
        )

/** Equivalent USD line for `amount` coins of the asset keyed by `id` (null if
 *  unpriceable). */
fun usdLineFromTable(
    table: Map<String, Double>,
    id: String,
    amount: Double,
): String? = formatUsdLine(table[id] ?: 0.0, amount)

// ── per-unit USD ────────────────────────────────────────────────────────────

/** USD value of ONE whole coin for the given ticker, looked up upper-cased in
 *  the price table. 0 when unpriced. */
fun usdPerUnit(live: RealtimeStateFfi?, sym: String): Double {
    if (sym.isEmpty()) return 0.0
    return usdPriceTable(live)[sym.uppercase()] ?: 0.0
}

/** USD value of ONE whole coin for an alkane id from the price table. 0 when
 *  unpriced. */
fun usdPerUnitById(live: RealtimeStateFfi?, id: String): Double {
    if (id.isEmpty()) return 0.0
    return usdPriceTable(live)[id] ?: 0.0
}

/** Human USD equivalent for `amount` coins of `sym`, or null when unpriced. */
fun usdEquivalent(live: RealtimeStateFfi?, amount: Double, sym: String): String? =
    formatUsdLine(usdPerUnit(live, sym), amount)

/** Human USD equivalent for `amount` coins of the asset with the given alkane
 *  `id`, or null when unpriced. */
fun usdEquivalentById(live: RealtimeStateFfi?, amount: Double, id: String): String? =
    formatUsdLine(usdPerUnitById(live, id), amount)

/** USD equivalent given a precomputed per-unit price (0 → null). */
fun usdEquivalentFromUnit(usdPerUnit: Double, amount: Double): String? =
    formatUsdLine(usdPerUnit, amount)

/** USD equivalent of a raw satoshi amount (0 sats → null). */
fun usdEquivalentFromSats(live: RealtimeStateFfi?, sats: Long): String? =
    if (sats <= 0) null else usdEquivalent(live, sats / 1e8, "BTC")

/**
 * The leaf "format → `$X` line" step: no line for a non-positive price or
 * amount, `< $0.01` for dust, otherwise `$` plus [formatUsdAmount].
 */
private fun formatUsdLine(usdPerUnit: Double, amount: Double): String? =
    if (usdPerUnit <= 0 || amount <= 0) null
    else {
        val usd = amount * usdPerUnit
        if (usd < 0.01) "< $0.01" else "$" + formatUsdAmount(usd)
    }

// ── LP positions (reserve split) ────────────────────────────────────────────

/**
 * USD value of an LP position: `(reserveA·usdA + reserveB·usdB) ×
 * lpAmount/lpSupply`, pricing each side via the table. Returns null when
 * supply/amount is zero, the pool id is empty, neither side is priceable or
 * the result is not positive; null means "unknown, show no $ figure".
 */
fun lpValueUsd(
    live: RealtimeStateFfi?,
    poolId: String,
    tokenAId: String,
    tokenBId: String,
    reserveA: Double,
    reserveB: Double,
    lpAmount: Double,
    lpSupply: Double,
): Double? {
    if (lpSupply <= 0.0 || lpAmount <= 0.0) return null
    if (poolId.isEmpty()) return null
    val ua = usdPerUnitById(live, tokenAId)
    val ub = usdPerUnitById(live, tokenBId)
    if (ua <= 0.0 && ub <= 0.0) return null
    val total = reserveA * ua + reserveB * ub
    val share = lpAmount / lpSupply
    return (total * share).takeIf { it > 0 }
}

/** USD value of the raw [amount] of [pool]'s LP token through [lpValueUsd], its supply from
 *  `lpSupplies` (keyed by LP-token id); null when unknown. */
fun ammLpUsd(live: RealtimeStateFfi?, pool: RealtimePool, amount: String, lpSupplies: Map<String, String>): Double? {
    val supply = lpSupplies[pool.poolId]?.toDoubleOrNull() ?: return null
    val reserveA = pool.reserveA.toDoubleOrNull() ?: return null
    val reserveB = pool.reserveB.toDoubleOrNull() ?: return null
    val amt = amount.toDoubleOrNull() ?: return null
    return lpValueUsd(live, pool.poolId, pool.tokenA, pool.tokenB, reserveA / 1e8, reserveB / 1e8, amt / 1e8, supply / 1e8)
}

// ── total wallet value ──────────────────────────────────────────────────────

/**
 * Total wallet value in USD: priced BTC plus every alkane balance valued by
 * its [HoldingValuationKind]:
 *   - the BTCUSD pool holding through the [btcUsdPool] snapshot;
 *   - a Tundra share through the FFI share-redemption math, with the loan
 *     token priced by the table;
 *   - an AMM LP share through [lpValueUsd] (`lpSupplies` keyed by alkane id =
 *     LP-token id);
 *   - everything else by `amount × (live price table)`.
 * Null only when nothing priceable exists yet.
 */
fun totalWalletUsd(
    live: RealtimeStateFfi?,
    /** LP shares outstanding, keyed by alkane id (the LP-token id). */
    lpSupplies: Map<String, String> = emptyMap(),
    fire: Double? = null,
    /** BTC satoshis to value instead of the live BTC balance; `null` uses the
     *  live balance. */
    btcSatsOverride: ULong? = null,
    /** The signing wallet's network, used for the token-decimals lookup and to
     *  match the [btcUsdPool] snapshot. */
    network: FfiNetwork? = null,
    /** Loaded Tundra markets; only markets without an error value a holding. */
    tundraMarkets: List<TundraMarketFfi> = emptyList(),
    /** Snapshot used to value the BTCUSD-pool holding. */
    btcUsdPool: BtcUsdPoolCache.Snapshot? = null,
): Double? {
    live ?: return null
    val table = usdPriceTable(live, fire)
    val btcUsd = live.btcUsd
    val btcSats = btcSatsOverride ?: live.btcSats
    var total = 0.0
    var any = false
    if (btcUsd > 0 && btcSats > 0uL) {
        total += btcSats.toDouble() / 1e8 * btcUsd
        any = true
    }
    // Build the pool lookup once instead of searching per alkane row.
    val poolsById = live.pools.associateBy { it.poolId }
    // The pool snapshot only applies when it matches the signing network.
    val snapshot = if (btcUsdPool != null && (network == null || btcUsdPool.network == network)) {
        btcUsdPool
    } else {
        null
    }
    for (a in live.alkanes) {
        val amt = a.amount.toDoubleOrNull() ?: continue
        if (amt <= 0) continue
        val display = amt / 1e8
        val pool = poolsById[a.id]
        val tm = tundraMarkets.firstOrNull { it.poolId == a.id && it.error.isEmpty() }
        val value = when (holdingValuationKind(a.id, tm != null, pool != null)) {
            HoldingValuationKind.BTCUSD_POOL ->
                BtcUsdPoolCache.holdingUsd(snapshot, a.amount) ?: continue
            HoldingValuationKind.TUNDRA_SHARE -> {
                // Value the share through the FFI redemption math with the loan
                // token's per-whole price; failing or non-finite results are skipped.
                val decimals = tm?.let {
                    if (network != null) TokenNamesCache.signingDecimals(network, it.loanToken)
                    else TokenNamesCache.signingDecimalsSync(it.loanToken)
                }
                val usdPerWhole = usdPerWholeFromTable(tm?.let { table[it.loanToken] } ?: 0.0, decimals ?: 8)
                val v = if (tm == null || decimals == null || usdPerWhole <= 0) null else
                    runCatching {
                        tundraShareHoldingUsd(
                            a.amount, tm.assetsPerDisplayUnit, decimals.toUInt(), usdPerWhole,
                        )
                    }.getOrNull()
                if (v == null || v <= 0 || v.isInfinite() || v.isNaN()) continue
                v
            }
            HoldingValuationKind.AMM_LP -> ammLpUsd(live, pool ?: continue, a.amount, lpSupplies) ?: continue
            HoldingValuationKind.SPOT -> {
                val perUnit = table[a.id] ?: 0.0
                if (!(perUnit > 0.0)) continue
                display * perUnit
            }
        }
        total += value
        any = true
    }
    return if (any && total > 0) total else null
}

/** The selection priority of [totalWalletUsd]'s `when(kind)` as data:
 *  the BTCUSD pool alkane wins over Tundra-share, which wins over AMM-LP,
 *  which wins over spot. */
fun holdingValuationKind(id: String, isTundraShare: Boolean, isAmmLp: Boolean): HoldingValuationKind = when {
    id == "4:1778" -> HoldingValuationKind.BTCUSD_POOL
    isTundraShare -> HoldingValuationKind.TUNDRA_SHARE
    isAmmLp -> HoldingValuationKind.AMM_LP
    else -> HoldingValuationKind.SPOT
}

/** Rescales a price-table figure to one whole unit of a token with [decimals]
 *  decimals (`figure × 10^(decimals − 8)`); 0 when the figure is not positive. */
fun usdPerWholeFromTable(tableFigure: Double, decimals: Int): Double =
    if (!(tableFigure <= 0.0)) 10.0.pow(decimals - 8) * tableFigure else 0.0

/**
 * `$[total]` for the currently-known wallet, or the indeterminate `—`.
 * Formats the [totalWalletUsd] figure via [formatUsdAmount].
 */
fun formatTotalWalletUsd(
    live: RealtimeStateFfi?,
    lpSupplies: Map<String, String> = emptyMap(),
    fire: Double? = null,
    network: FfiNetwork? = null,
    values: HoldingValues? = null,
): String = totalWalletUsd(live, lpSupplies, fire, null, network, values?.tundraMarkets.orEmpty(), values?.btcUsdPool)
    ?.let { "$" + formatUsdAmount(it) } ?: "—"

/** A USD amount with thousands grouping and two decimals: 1234.5 → "1,234.50". */
fun formatUsdAmount(usd: Double): String = String.format(java.util.Locale.US, "%,.2f", usd)

/** The live pool (both reserves positive) for the pair [a]/[b], in either order, with the
 *  largest reserve product; null when there is none. */
fun deepestLivePoolForPair(pools: List<RealtimePool>, a: String, b: String): RealtimePool? =
    pools.filter { (it.tokenA == a && it.tokenB == b) || (it.tokenA == b && it.tokenB == a) }
        .mapNotNull { p ->
            val ra = p.reserveA.toBigIntegerOrNull() ?: return@mapNotNull null
            val rb = p.reserveB.toBigIntegerOrNull() ?: return@mapNotNull null
            if (ra.signum() > 0 && rb.signum() > 0) p to ra.multiply(rb) else null
        }
        .maxByOrNull { it.second }?.first
