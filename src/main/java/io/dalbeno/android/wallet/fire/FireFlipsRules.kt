package io.dalbeno.android.wallet.fire

import java.math.BigInteger
import uniffi.dalbeno_wallet_ffi.FireBondMarketFfi
import uniffi.dalbeno_wallet_ffi.FireFlipsFfi
import uniffi.dalbeno_wallet_ffi.FireLockPositionFfi

/**
 * FIRE rules over the [FireFlipsFfi] snapshot. Pure: no Android and no FFI calls.
 *
 * A row is used only when its status says it was read ("ok", and "pre_upgrade" where noted). An unread
 * value is omitted or yields null, never a default, so "missing" and "zero" stay distinct.
 */
object FireFlipsRules {

    enum class LockAct { Claim, ClaimSome, Unstake, Extend, Boost }

    /** Reason string for a claim blocked by a stalled vault. */
    const val WHY_STALLED = "stalled"

    // ───────────────────────── stake time-picker ─────────────────────────

    /**
     * The week stake tier is offered on a "pre_upgrade" read, or on an "ok" read while the week lock is
     * not retired.
     */
    fun weekLockOffered(f: FireFlipsFfi?): Boolean = when (f?.weekStatus) {
        "pre_upgrade" -> true
        "ok" -> !f.weekLockRetired
        else -> false // unread or unset status hides the tier
    }

    /** All lock tiers, with ONE_WEEK only while [weekLockOffered]. */
    fun stakeTiersOffered(f: FireFlipsFfi?): List<LockTier> {
        val week = weekLockOffered(f)
        // Tiers keep the declaration order of LockTier. Only ONE_WEEK can be removed.
        return LockTier.entries.filter { it != LockTier.ONE_WEEK || week }
    }

    /** The picked tier if it is still offered, otherwise [fallback]. */
    fun stakeTierOrFallback(picked: LockTier, f: FireFlipsFfi?, fallback: LockTier = LockTier.FLEX): LockTier =
        if (picked in stakeTiersOffered(f)) picked else fallback

    /** Bond markets from an "ok" or "pre_upgrade" read whose LP id parses as "block:tx". */
    fun bondMarkets(f: FireFlipsFfi?): List<FireBondMarketFfi> {
        // Markets with an unparseable LP id are dropped silently, and the rest keep their order.
        if (f == null || (f.bondStatus != "ok" && f.bondStatus != "pre_upgrade")) return emptyList()
        return f.bondMarkets.filter { parseId(it.lp) != null }
    }

    /**
     * Bond discount in bps. Without a snapshot, or with status "unset", the dashboard value is used when it
     * is positive. An "unreadable" status or value mode gives null.
     */
    fun bondDiscountBps(f: FireFlipsFfi?, dashboardBps: String): BigInteger? {
        if (f != null && f.bondStatus != "unset") {
            // Value mode suppresses the discount even when the bps field is readable.
            if (f.bondStatus == "unreadable" || f.bondValueMode) return null
            return u128(f.bondDiscountBps)
        }
        // A zero or unreadable dashboard value gives null, so a zero discount is never shown from
        // the dashboard.
        return u128(dashboardBps)?.takeIf { it.signum() > 0 }
    }

    /**
     * FIRE owed for [lpRaw] LP units: `lpRaw * quoteFirePerLp / 10^lpDecimals`, floored. Null on an unread
     * quote or a non-positive amount.
     */
    fun bondFireFor(m: FireBondMarketFfi, lpRaw: BigInteger): BigInteger? {
        val price = u128(m.quoteFirePerLp) ?: return null
        if (lpRaw.signum() <= 0) return null
        // Floors toward zero. For example, lpRaw 150000000 at a quote of 2000 with lpDecimals 8
        // gives 150000000 × 2000 / 10^8 = 3000.
        return lpRaw.multiply(price).divide(BigInteger.TEN.pow(m.lpDecimals.toInt()))
    }

    /** FIRE capacity of the market; null when unread. */
    fun bondCapacity(m: FireBondMarketFfi): BigInteger? = u128(m.capacityFire)

    /** Whether a bond of a given LP amount can be offered on a market. */
    enum class BondGate { Open, NoMarket, QuoteUnread, CapacityUnread, OverCapacity, Closed }

    fun bondGate(m: FireBondMarketFfi?, lpRaw: BigInteger): BondGate {
        if (m == null) return BondGate.NoMarket
        // Capacity is checked before the quote, so a zero-capacity market reads as Closed even
        // when the LP amount is zero or the quote is unread.
        val cap = bondCapacity(m) ?: return BondGate.CapacityUnread
        if (cap.signum() == 0) return BondGate.Closed
        // A missing quote with no positive amount still counts as Open, since nothing is owed yet.
        // Only a positive amount needs a readable quote.
        val owed = bondFireFor(m, lpRaw) ?: return if (lpRaw.signum() > 0) BondGate.QuoteUnread else BondGate.Open
        return if (owed > cap) BondGate.OverCapacity else BondGate.Open
    }

    /** True only on an "ok" redemption read that reports dynamic redemption. */
    fun redemptionDynamic(f: FireFlipsFfi?): Boolean =
        f?.redemptionStatus == "ok" && f.redemptionDynamic

    /**
     * Redeem gate. Only enforced for a positive amount under dynamic redemption; then the minimum and the
     * exit capacity must both be readable, and the amount must lie between them.
     */
    enum class RedeemGate { Open, BelowMinimum, OverCap, Unread }

    fun redeemGate(f: FireFlipsFfi?, fireRaw: BigInteger): RedeemGate {
        if (fireRaw.signum() <= 0 || !redemptionDynamic(f)) return RedeemGate.Open
        // This never throws: redemptionDynamic is true only for a non-null snapshot. The local f
        // shadows the nullable parameter.
        val f = f!!
        return when {
            // Both unread checks come first so the !! below never sees null. Both bounds are
            // inclusive: an amount equal to the minimum or to the exit capacity is Open.
            u128(f.redemptionMin) == null -> RedeemGate.Unread
            u128(f.redemptionExitAvailable) == null -> RedeemGate.Unread
            fireRaw < u128(f.redemptionMin)!! -> RedeemGate.BelowMinimum
            fireRaw > u128(f.redemptionExitAvailable)!! -> RedeemGate.OverCap
            else -> RedeemGate.Open
        }
    }

    // ─────────────────────────── redemption ───────────────────────────

    enum class BackingKind(val decimals: Int) { DieselLp(8), BtcUsdLp(18), Diesel(8) }

    /**
     * The balance stays a string. backingAssets has already checked that it parses with u128.
     */
    data class Backing(val kind: BackingKind, val id: String, val balance: String)

    /**
     * Backing rows in the order lp_a, lp_b, diesel, from an "ok" or "pre_upgrade" read. A row is kept only
     * when its id parses and its balance is a readable integer.
     */
    fun backingAssets(f: FireFlipsFfi?): List<Backing> {
        /**
         * A "pre_upgrade" read still yields rows here. Display gating to "ok" happens in
         * backingRowsShown.
         */
        if (f == null || (f.backingStatus != "ok" && f.backingStatus != "pre_upgrade")) return emptyList()
        return listOf(
            Backing(BackingKind.DieselLp, f.backingLpA, f.backingBalA),
            Backing(BackingKind.BtcUsdLp, f.backingLpB, f.backingBalB),
            Backing(BackingKind.Diesel, f.backingDiesel, f.backingBalDiesel),
        ).filter { parseId(it.id) != null && u128(it.balance) != null }
    }

    /** Backing rows shown for redemption: only on an "ok" backing read. */
    fun backingRowsShown(f: FireFlipsFfi?): List<Backing> =
        if (f?.backingStatus == "ok") backingAssets(f) else emptyList()

    /**
     * Redemption rate in half-ppm: the quoted value as-is when dynamic, the flat bps × 200 otherwise.
     * Null if unread.
     */
    fun redemptionRateHalfPpm(dynamic: Boolean, quoteHalfPpm: String?, flatBps: String?): String? =
        if (dynamic) quoteHalfPpm?.let(::u128)?.toString()
        else flatBps?.let(::u128)?.times(BigInteger.valueOf(200))?.toString()

    /** One leg of a redemption. `net` is "" when there is no rate or no amount to redeem. */
    data class RedemptionLeg(val backing: Backing, val net: String)

    /**
     * The legs of a redemption, one per shown backing row with a positive balance. `out` computes the net
     * from (balance, fireRaw, supply, rateHalfPpm).
     */
    fun redemptionLegs(
        f: FireFlipsFfi?,
        fireRaw: BigInteger,
        supply: String,
        rateHalfPpm: String?,
        out: (String, String, String, String) -> String,
    ): List<RedemptionLeg> =
        backingRowsShown(f)
            // A zero-balance leg moves nothing, so it is not offered.
            .filter { (u128(it.balance) ?: BigInteger.ZERO).signum() > 0 }
            .map { b ->
                RedemptionLeg(
                    backing = b,
                    net = if (rateHalfPpm != null && fireRaw.signum() > 0)
                        out(b.balance, fireRaw.toString(), supply, rateHalfPpm) else "",
                )
            }

    /** Half-ppm rate to bps (÷200, floored); null if unread. */
    fun halfPpmToBps(halfPpm: String): BigInteger? {
        val q = u128(halfPpm) ?: return null
        // Integer division floors. For example, 1999 half-ppm gives 9 bps, and anything below 200
        // gives 0.
        return q / BigInteger.valueOf(200)
    }

    // ─────────────────────────── LP valuation ──────────────────────────

    /**
     * The price table with FIRE added under "FIRE" and [fireId]. Only a finite, positive price is added;
     * otherwise the table is returned unchanged.
     */
    fun withFireUsd(table: Map<String, Double>, fireUsd: Double?, fireId: String): Map<String, Double> =
        if (fireUsd == null || fireUsd.isNaN() || fireUsd.isInfinite() || fireUsd <= 0.0) table
        else table + mapOf("FIRE" to fireUsd, fireId to fireUsd)

    // ─────────────────────────── position book ───────────────────────────

    /** The lock book is shown only for an "ok", live read with a parseable lock id. */
    fun lockBookShown(f: FireFlipsFfi?): Boolean =
        f != null && f.lockStatus == "ok" && f.lockLive && parseId(f.lockId) != null

    /** Lock tiers 6–9 that are above [above]; tier 9 only while permalock is open. */
    fun lockTiersOffered(f: FireFlipsFfi, above: UInt = 0u): List<UInt> =
        listOf<UInt>(6u, 7u, 8u, 9u).filter { it > above && (it != 9u || f.permalockOpen) }

    /** A lock-book action button: whether it is enabled, and the reason when it is not. */
    data class LockButton(val act: LockAct, val enabled: Boolean, val why: String)

    /**
     * Buttons for a lock position. Enable flags and reasons come from the position as read; a stalled claim
     * carries [WHY_STALLED]. Unstake is not offered on tier 9.
     */
    fun lockButtons(p: FireLockPositionFfi): List<LockButton> {
        /**
         * Buttons are added in a fixed order: Claim, ClaimSome, Unstake, Extend, Boost.
         */
        val out = mutableListOf<LockButton>()
        /**
         * Claim appears on every live position even when it cannot claim. It is only disabled
         * then, and the reason stays empty unless the claim is stalled.
         */
        if (p.live) out += LockButton(LockAct.Claim, p.canClaim && !p.claimStalled,
            if (p.claimStalled) WHY_STALLED else "")
        // Partial claim is blocked only when the oldest claim is stalled.
        if (p.canClaimSome) out += LockButton(LockAct.ClaimSome, !p.claimOldestStalled,
            if (p.claimOldestStalled) WHY_STALLED else "")
        /**
         * Tier 9 never gets an Unstake button, not even a disabled one.
         */
        if (p.live && p.tier != 9u) out += LockButton(LockAct.Unstake, p.canUnstake, if (p.canUnstake) "" else p.whyNoUnstake)
        if (p.offersExtend) out += LockButton(LockAct.Extend, p.canExtend, if (p.canExtend) "" else p.whyNoExtend)
        if (p.offersBoost) out += LockButton(LockAct.Boost, p.canBoost, if (p.canBoost) "" else p.whyNoBoost)
        return out
    }

    /** String-resource key for a lock-book reason; reasons not in [LOCK_WHY] map to the "other" key. */
    fun lockWhyKey(why: String): String =
        if (why == WHY_STALLED) "fire_lockbook_why_stalled"
        else if (why in LOCK_WHY) "fire_lockbook_why_" + why.replace('-', '_') else "fire_lockbook_why_other"

    /**
     * Each entry becomes a resource key with '-' replaced by '_', for example "not-live" gives
     * "fire_lockbook_why_not_live". A reason added here needs a matching resource. "stalled" is
     * handled before this list is consulted.
     */
    val LOCK_WHY = listOf("not-live", "permalocked", "still-locked", "claim-first", "poke-first",
        "no-accruing-vault", "vault-unreadable", "last-tier", "closed", "closed-unreadable", "burn-unpriced",
        "burn-unreadable", "lock-ended", "at-cap", "one-part", "no-point-affordable")

    /** Stalled vault ids to poke: only on an "ok" read, and only ids that parse. */
    fun stalledVaultsToPoke(f: FireFlipsFfi): List<String> =
        if (f.lockStalledStatus != "ok") emptyList()
        else f.lockStalledVaults.map { it.vault }.filter { parseId(it) != null }

    /** True when the lock scan did not complete or left positions unresolved. */
    fun lockScanIncomplete(f: FireFlipsFfi): Boolean =
        !f.lockScanComplete || f.lockUnresolved.isNotEmpty()

    // ─────────────────────────── wire helpers ───────────────────────────

    /** Non-negative decimal integer after trimming; null for blank input or any non-digit. */
    fun u128(s: String): BigInteger? = s.trim().takeIf { it.isNotEmpty() && it.all(Char::isDigit) }?.let(::BigInteger)

    /** Parses a "block:tx" id into (UInt, ULong); null unless there are exactly two numeric parts. */
    fun parseId(s: String): Pair<UInt, ULong>? {
        // Trims before splitting. "1:2:3" and "1:" are rejected, and a sign or non-digit in either
        // part fails the unsigned parse.
        val p = s.trim().split(':')
        if (p.size != 2) return null
        val a = p[0].toUIntOrNull() ?: return null
        val b = p[1].toULongOrNull() ?: return null
        return a to b
    }
}
