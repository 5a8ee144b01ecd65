package io.dalbeno.android.wallet

import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shared asset naming, logo and amount helpers for the wallet screens. An asset arrives either
 * as a symbol ("BTC", "DIESEL") or as an alkane id ("2:0"); [SendAssetRegistry] maps one to the
 * other and [TokenNamesCache] names and scales ids.
 */

private val ALKANE_ID_FORM = Regex("""^\d+:\d+$""")

/** Parses "block:tx" into the FFI [AlkaneId]; throws on anything else. */
fun parseAlkaneId(s: String): AlkaneId {
    val parts = s.trim().split(":")
    require(parts.size == 2) { "not an alkane id: $s" }
    val block = parts[0].toUIntOrNull() ?: throw IllegalArgumentException("bad alkane block: $s")
    val tx = parts[1].toULongOrNull() ?: throw IllegalArgumentException("bad alkane tx: $s")
    return AlkaneId(block, tx)
}

/** Signing decimals for a symbol or an alkane id; native BTC and unknown symbols are 8. */
fun swapTokenDecimals(symOrId: String): Int {
    if (SendAssetRegistry.isNativeBtc(symOrId)) return 8
    val id = SendAssetRegistry.resolveAlkaneId(symOrId) ?: return TokenNamesCache.DEFAULT_DECIMALS
    return TokenNamesCache.signingDecimalsSync(id)
}

/** A raw base-unit amount as a plain decimal with [decimals] places, trailing zeros dropped. */
fun rawToDisplay(raw: String, decimals: Int): String = plainTokenAmount(raw, decimals)

/** Symbol to show for a symbol or an alkane id: known ids collapse to their symbol, other ids
 *  to their cached label, or stay the raw id. */
fun displaySymbolFor(symOrId: String): String {
    val canon = SendAssetRegistry.canonicalSymbol(symOrId.trim())
    if (!ALKANE_ID_FORM.matches(canon)) return canon
    return TokenNamesCache.labelOf(TokenNamesCache.lookupSync(canon), canon)
}

/** Fractal-lane assets carry no on-chain balance here. */
fun isFractalOnly(symbol: String): Boolean = symbol in SendAssetRegistry.FRACTAL

private const val LOGO_BASE = "https://cdn.app-media.example/media/alkanes/"

/** Remote logo for an alkane id ("2:0" → ".../2-0.png"); "btc" is the Bitcoin logo. */
fun idToLogoUrl(id: String): String? {
    val t = id.trim()
    if (t.equals("btc", ignoreCase = true)) return LOGO_BASE + "btc.png"
    if (!ALKANE_ID_FORM.matches(t)) return null
    return LOGO_BASE + t.replace(':', '-') + ".png"
}

/** Remote logo for a symbol or id; null for symbols with no alkane id. */
fun symbolToLogoUrl(symbol: String): String? =
    if (SendAssetRegistry.isNativeBtc(symbol)) idToLogoUrl("btc")
    else SendAssetRegistry.resolveAlkaneId(symbol)?.let { idToLogoUrl(it) }

/** Bundled logo that is always preferred over a remote one. */
fun primaryLogoDrawable(display: String): Int? = when (display) {
    "BTC" -> R.drawable.ic_btc_frost
    "DIESEL" -> R.drawable.tok_diesel
    "FIRE" -> R.drawable.tok_fire_orange
    "frUSD" -> R.drawable.tok_frusd
    "BTCUSD" -> R.drawable.tok_btcusd
    else -> null
}

/** Bundled logo shown while a remote logo loads or when it fails. */
fun fallbackLogoDrawable(symbol: String): Int? = primaryLogoDrawable(symbol) ?: when (symbol) {
    "FB", "frFB" -> R.drawable.ic_fb
    else -> null
}

/** "<amount> <SYMBOL>", the amount cut (not rounded) to the token's decimals, at most 8. */
fun formatAssetAmount(v: Double, sym: String): String {
    val places = swapTokenDecimals(sym).coerceIn(0, 8)
    val amount = if (v.isNaN() || v.isInfinite()) "0" else
        BigDecimal.valueOf(v).setScale(places, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    return "$amount ${displaySymbolFor(sym)}"
}

/** Live pools keyed by their LP-token id. */
fun poolsByLpId(pools: List<RealtimePool>?): Map<String, RealtimePool> =
    pools.orEmpty().associateBy { it.poolId }

/** Title of an alkane: "A/B LP" for a pool's LP token, else its cached label. */
fun alkaneTitleById(network: FfiNetwork, id: String, poolByLpId: Map<String, RealtimePool>): String {
    val pool = poolByLpId[id]
    if (pool != null) return alkanePairLabel(pool.symbolA, pool.tokenA, pool.symbolB, pool.tokenB) + " LP"
    return bitcoinSafeTitle(TokenNamesCache.label(network, id), id)
}

/** Short chip label: the LP pair or the token symbol. */
fun sendChipLabel(network: FfiNetwork, id: String, poolByLpId: Map<String, RealtimePool>): String {
    val pool = poolByLpId[id]
    if (pool != null) return alkanePairLabel(pool.symbolA, pool.tokenA, pool.symbolB, pool.tokenB)
    return bitcoinSafeTitle(TokenNamesCache.label(network, id), id)
}

/** Title for a send row whose asset is a symbol or an alkane id. */
fun sendAssetTitle(assetSym: String, network: FfiNetwork, poolByLpId: Map<String, RealtimePool>): String {
    val canon = SendAssetRegistry.canonicalSymbol(assetSym)
    return if (ALKANE_ID_FORM.matches(canon)) alkaneTitleById(network, canon, poolByLpId) else canon
}

/** Second line of a picker row: the alkane id when the title doesn't already show it. */
fun assetPickerRowSubtitle(title: String, id: String?): String? =
    id?.takeIf { it.isNotBlank() && it != title }

/** USD line for a picker row: BTC at [btcUsdPerUnit], alkanes from the live price table. */
fun assetPickerRowUsdLine(
    btcUsdPerUnit: Double,
    live: RealtimeStateFfi?,
    id: String,
    label: String,
    amount: Double,
): String? =
    if (label == "BTC" || id.equals("btc", ignoreCase = true)) usdEquivalentFromUnit(btcUsdPerUnit, amount)
    else usdEquivalentById(live, amount, id)

/** "12 sat/vB", or one decimal for a fractional rate ("1.5 sat/vB"). */
fun formatFeeRate(rate: Float): String {
    val r = BigDecimal(rate.toString()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    return "$r sat/vB"
}
