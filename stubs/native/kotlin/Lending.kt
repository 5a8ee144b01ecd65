// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the lending markets (supply,
// withdraw, borrow against collateral, repay, close) with their state, and the lending pane the core computes from it.
package standin

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import uniffi.dalbeno_wallet_ffi.*

object Tundra {
    /** One market: frBTC lent against DIESEL, priced by the DIESEL/frBTC pool; shares track each supplier's part
     *  (kept here, not as an alkane: its id stands for the share token's, the pool id the app reads). */
    private class Market(val id: String, val loan: String, val collateral: String) {
        var supplyAssets: BigInteger = BigInteger.ZERO
        var supplyShares: BigInteger = BigInteger.ZERO
        var borrowAssets: BigInteger = BigInteger.ZERO
        val shares = HashMap<String, BigInteger>()
        val collateralOf = HashMap<String, BigInteger>()
        val debtOf = HashMap<String, BigInteger>()
    }

    private val markets = HashMap<FfiNetwork, List<Market>>()
    private const val LLTV = 0.8
    private val Z = BigInteger.ZERO

    private fun of(n: FfiNetwork) = markets.getOrPut(n) { listOf(Market("tundra-diesel-frbtc", Amm.FRBTC, "2:0")) }
    private fun market(n: FfiNetwork, id: String) = of(n).firstOrNull { it.id == id } ?: throw FfiException.Internal("no market $id")
    private fun raw(s: String) = s.trim().toBigIntegerOrNull()?.takeIf { it.signum() >= 0 } ?: throw FfiException.Internal("invalid amount: $s")
    private fun disp(r: BigInteger?) = r?.let { BigDecimal(it).movePointLeft(8).stripTrailingZeros().toPlainString() } ?: "—"
    private fun rawOf(text: String) = text.trim().toBigDecimalOrNull()?.movePointRight(8)?.setScale(0, RoundingMode.DOWN)?.toBigInteger()
    private fun t(key: String, vararg args: String) = TundraTextFfi(key, args.toList())

    /** frBTC per DIESEL from the pool reserves, or null without a pool. */
    private fun price(m: Market): BigDecimal? = Devnet.pools.firstOrNull { setOf(it.a, it.b) == setOf(m.loan, m.collateral) }?.let { p ->
        val (rc, rl) = if (p.a == m.collateral) p.ra to p.rb else p.rb to p.ra
        if (rc.signum() <= 0) null else BigDecimal(rl).divide(BigDecimal(rc), 18, RoundingMode.DOWN)
    }
    private fun capacity(m: Market, collateral: BigInteger) =
        price(m)?.let { (BigDecimal(collateral) * it * BigDecimal(LLTV)).toBigInteger() } ?: Z
    private fun healthBp(m: Market, addr: String): ULong? = m.debtOf[addr]?.takeIf { it.signum() > 0 }?.let { d ->
        (BigDecimal(capacity(m, m.collateralOf[addr] ?: Z)) * BigDecimal(10_000) / BigDecimal(d)).toLong().toULong()
    }
    private fun utilization(m: Market) = if (m.supplyAssets.signum() > 0) m.borrowAssets.toDouble() / m.supplyAssets.toDouble() else 0.0

    private fun ffi(m: Market): TundraMarketFfi {
        val u = utilization(m)
        val borrowApy = 0.02 + 0.2 * u
        return TundraMarketFfi(m.id, m.loan, m.collateral, m.id, "", "800000000000000000", "0", "1000", m.supplyAssets.toString(),
            m.supplyShares.toString(), m.borrowAssets.toString(), m.borrowAssets.toString(), (m.supplyAssets - m.borrowAssets).toString(),
            "100000000", u, borrowApy * u, borrowApy, "0", 0.05, 0.1, price(m)?.toPlainString() ?: "",
            if (price(m) == null) "no pool" else "", Ledger.height.toULong(), "")
    }

    fun tundra_markets(network: FfiNetwork): List<TundraMarketFfi> = of(network).map(::ffi)

    fun tundra_position(network: FfiNetwork, market: TundraMarketFfi, address: String): TundraPositionFfi {
        val m = market(network, market.marketId)
        val c = m.collateralOf[address] ?: Z
        val d = m.debtOf[address] ?: Z
        return TundraPositionFfi(m.id, m.id, address, m.collateral, m.loan, c.signum() > 0 || d.signum() > 0, c.toString(), d.toString(), d.toString(),
            healthBp(m, address)?.let { TundraHealthFfi.Bp(it) } ?: TundraHealthFfi.NoDebt)
    }

    fun tundra_supply_positions(network: FfiNetwork, markets: List<TundraMarketFfi>, addresses: List<String>): List<TundraSupplyFfi> =
        markets.mapNotNull { mf -> of(network).firstOrNull { it.id == mf.marketId } }.flatMap { m ->
            addresses.mapNotNull { a -> m.shares[a]?.takeIf { it.signum() > 0 }?.let { s ->
                TundraSupplyFfi(m.id, m.id, m.loan, s.toString(), (s * m.supplyAssets / m.supplyShares).toString())
            } }
        }

    fun tundra_fee_tier_label(rate: Double, slow: Double, normal: Double, fast: Double): String = when {
        rate.isNaN() -> "fee_picker_custom"
        rate == fast -> "fee_picker_fast"
        rate == normal -> "fee_picker_normal"
        rate == slow -> "fee_picker_slow"
        else -> "fee_picker_custom"
    }

    fun tundra_yield_tabs(): TundraYieldTabsFfi = TundraYieldTabsFfi(
        listOf(TundraYieldTabFfi(TundraYieldTabIdFfi.VAULTS, t("wallet_tab_vaults")), TundraYieldTabFfi(TundraYieldTabIdFfi.LENDING, t("lending_tab_lending"))),
        TundraYieldTabIdFfi.VAULTS,
    )

    // ---- prepare and broadcast ----

    private class Prep(val b: Built, val sent: Pair<String, BigInteger>?, val received: Pair<String, BigInteger>?)

    private fun prep(p: Prep) = TundraPreparationFfi(formatHex(p.b.tx.serialize()), p.b.tx.txId.toString(), p.b.psbtHex, p.b.ins.size.toUInt(),
        p.b.fee.toULong(), p.b.change.toULong(), p.b.tx.vsize.toULong(), p.sent?.first ?: "", p.sent?.second?.toString() ?: "",
        p.received?.first ?: "", p.received?.second?.toString() ?: "")

    private fun call(n: FfiNetwork, f: Chain.From, spend: Pair<String, BigInteger>?, credit: Pair<String, BigInteger>?, rate: Float, apply: () -> Unit) =
        Prep(Amm.exec(n, f, spend?.let { mapOf(it) } ?: emptyMap(), credit?.let { mapOf(it) } ?: emptyMap(), rate, apply = apply), spend, credit)

    fun prepare_tundra_supply(network: FfiNetwork, phrase: String, marketId: String, amount: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                              subaccount: UInt): TundraPreparationFfi = prep(supply(network, Chain.from(network, phrase, kind, subaccount.toInt()), marketId, amount, feeRateSatPerVb))

    private fun supply(network: FfiNetwork, f: Chain.From, marketId: String, amount: String, feeRateSatPerVb: Float): Prep {
        val m = market(network, marketId)
        val a = raw(amount)
        return call(network, f, m.loan to a, null, feeRateSatPerVb) {
            val s = if (m.supplyShares.signum() == 0) a else a * m.supplyShares / m.supplyAssets
            m.supplyAssets += a; m.supplyShares += s; m.shares.merge(f.address, s, BigInteger::add)
        }
    }

    fun prepare_tundra_withdraw(network: FfiNetwork, phrase: String, marketId: String, shares: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                subaccount: UInt): TundraPreparationFfi = prep(withdraw(network, Chain.from(network, phrase, kind, subaccount.toInt()), marketId, shares, feeRateSatPerVb))

    private fun withdraw(network: FfiNetwork, f: Chain.From, marketId: String, shares: String, feeRateSatPerVb: Float): Prep {
        val m = market(network, marketId)
        val s = raw(shares)
        if (s.signum() <= 0 || s > (m.shares[f.address] ?: Z)) throw FfiException.Internal("withdraw above your supply")
        val a = s * m.supplyAssets / m.supplyShares
        if (a > m.supplyAssets - m.borrowAssets) throw FfiException.Internal("withdraw above the market's liquidity")
        return call(network, f, null, m.loan to a, feeRateSatPerVb) {
            m.supplyAssets -= a; m.supplyShares -= s; m.shares[f.address] = m.shares.getValue(f.address) - s
        }
    }

    private fun taproot(n: FfiNetwork, phrase: String, sub: UInt) = Chain.from(n, phrase, FfiAddressKind.TAPROOT_P2TR, sub.toInt())

    fun prepare_tundra_borrow(network: FfiNetwork, phrase: String, marketId: String, collateral: String, borrowAssets: String, feeRateSatPerVb: Float,
                              subaccount: UInt): TundraPreparationFfi = prep(borrow(network, taproot(network, phrase, subaccount), marketId, collateral, borrowAssets, feeRateSatPerVb))

    private fun borrow(network: FfiNetwork, f: Chain.From, marketId: String, collateral: String, borrowAssets: String, feeRateSatPerVb: Float): Prep {
        val m = market(network, marketId)
        val c = raw(collateral)
        val d = raw(borrowAssets)
        val newC = (m.collateralOf[f.address] ?: Z) + c
        val newD = (m.debtOf[f.address] ?: Z) + d
        if (newD > capacity(m, newC)) throw FfiException.Internal("borrow above capacity ${capacity(m, newC)}")
        if (d > m.supplyAssets - m.borrowAssets) throw FfiException.Internal("borrow above the market's liquidity")
        val p = Prep(Amm.exec(network, f, if (c.signum() > 0) mapOf(m.collateral to c) else emptyMap(), if (d.signum() > 0) mapOf(m.loan to d) else emptyMap(),
            feeRateSatPerVb) { m.collateralOf[f.address] = newC; m.debtOf[f.address] = newD; m.borrowAssets += d }, m.collateral to c, m.loan to d)
        return p
    }

    fun prepare_tundra_repay(network: FfiNetwork, phrase: String, marketId: String, amount: String, feeRateSatPerVb: Float, subaccount: UInt): TundraPreparationFfi =
        prep(repay(network, taproot(network, phrase, subaccount), marketId, amount, feeRateSatPerVb))

    private fun repay(network: FfiNetwork, f: Chain.From, marketId: String, amount: String, feeRateSatPerVb: Float): Prep {
        val m = market(network, marketId)
        val debt = m.debtOf[f.address] ?: Z
        if (debt.signum() <= 0) throw FfiException.Internal("nothing to repay")
        val a = raw(amount).min(debt)
        return call(network, f, m.loan to a, null, feeRateSatPerVb) { m.debtOf[f.address] = debt - a; m.borrowAssets -= a }
    }

    fun prepare_tundra_close(network: FfiNetwork, phrase: String, marketId: String, feeRateSatPerVb: Float, subaccount: UInt): TundraPreparationFfi =
        prep(close(network, taproot(network, phrase, subaccount), marketId, feeRateSatPerVb))

    private fun close(network: FfiNetwork, f: Chain.From, marketId: String, feeRateSatPerVb: Float): Prep {
        val m = market(network, marketId)
        val debt = m.debtOf[f.address] ?: Z
        val c = m.collateralOf[f.address] ?: Z
        if (debt.signum() <= 0 && c.signum() <= 0) throw FfiException.Internal("no position to close")
        val p = Prep(Amm.exec(network, f, if (debt.signum() > 0) mapOf(m.loan to debt) else emptyMap(), if (c.signum() > 0) mapOf(m.collateral to c) else emptyMap(),
            feeRateSatPerVb) { m.debtOf.remove(f.address); m.collateralOf.remove(f.address); m.borrowAssets -= debt }, m.loan to debt, m.collateral to c)
        return p
    }

    /** A lending call of a DIESEL fee session, built from [f]. */
    internal fun dieselCall(n: FfiNetwork, f: Chain.From, marketId: String, action: TundraDieselActionFfi, rate: Float): Built = when (action) {
        is TundraDieselActionFfi.Supply -> supply(n, f, marketId, action.amount, rate)
        is TundraDieselActionFfi.Withdraw -> withdraw(n, f, marketId, action.shares, rate)
        is TundraDieselActionFfi.Borrow -> borrow(n, f, marketId, action.collateral, action.draw, rate)
        is TundraDieselActionFfi.Repay -> repay(n, f, marketId, action.amount, rate)
        TundraDieselActionFfi.Close -> close(n, f, marketId, rate)
    }.b

    fun broadcast_tundra_preparation(network: FfiNetwork, txHex: String): String =
        Amm.settle(network, Transaction.read(ByteBuffer.wrap(parseHex(txHex.trim()))))

    fun tundra_review_lines(action: TundraActionKindFfi, prep: TundraPreparationFfi): List<TundraReviewLineFfi> = listOfNotNull(
        prep.sentAmount.takeIf { it.isNotEmpty() && it != "0" }?.let {
            TundraReviewLineFfi(t(if (action == TundraActionKindFfi.BORROW) "lending_quote_you_post" else if (action == TundraActionKindFfi.SUPPLY)
                "lending_quote_you_supply" else "lending_quote_you_repay"), "${disp(it.toBigInteger())} ${Devnet.symbol(prep.sentToken)}")
        },
        prep.receivedAmount.takeIf { it.isNotEmpty() && it != "0" }?.let {
            TundraReviewLineFfi(t(if (action == TundraActionKindFfi.CLOSE) "lending_quote_you_release" else "lending_quote_you_receive"),
                "${disp(it.toBigInteger())} ${Devnet.symbol(prep.receivedToken)}")
        },
        TundraReviewLineFfi(t("lending_quote_fee"), "${prep.feeSats} sats"),
    )

    // ---- the pane ----

    private fun health(bp: ULong?): TundraHealthDisplayFfi = when (bp) {
        null -> TundraHealthDisplayFfi(TundraHealthKindFfi.NO_DEBT, "—", TundraBandFfi.SAFE, t("lending_health_no_debt"), 1.0)
        else -> {
            val band = if (bp < 11_000u) TundraBandFfi.DANGER else if (bp < 15_000u) TundraBandFfi.WARNING else TundraBandFfi.SAFE
            val caption = when (band) { TundraBandFfi.DANGER -> "lending_health_danger"; TundraBandFfi.WARNING -> "lending_health_warning"; else -> "lending_health_safe" }
            TundraHealthDisplayFfi(TundraHealthKindFfi.BP, String.format("%.2f", bp.toDouble() / 10_000), band, t(caption), (bp.toDouble() / 30_000).coerceIn(0.0, 1.0))
        }
    }

    fun tundra_screen(input: TundraScreenInputFfi): TundraScreenFfi {
        val mf = input.markets.firstOrNull { it.marketId == input.chosenMarket }
        val loanSym = mf?.let { Devnet.symbol(it.loanToken) } ?: ""
        val colSym = mf?.let { Devnet.symbol(it.collateralToken) } ?: ""
        val book = (input.book as? TundraBookFfi.Present)?.position
        val debt = book?.debtAssets?.toBigIntegerOrNull() ?: Z
        val col = book?.collateral?.toBigIntegerOrNull() ?: Z
        val priceD = mf?.price?.toBigDecimalOrNull()
        val cap = { c: BigInteger -> priceD?.let { (BigDecimal(c) * it * BigDecimal(LLTV)).toBigInteger() } ?: Z }
        val liquidity = mf?.availableLiquidity?.toBigIntegerOrNull() ?: Z
        val supplyRow = input.supplies.rows.firstOrNull { it.marketId == mf?.marketId }
        val view = input.view
        val mode = if (view == TundraLendViewFfi.SINGLE) input.mode else null
        fun text(slot: TundraTextSlotFfi) = when (slot) {
            TundraTextSlotFfi.BORROW -> input.texts.borrow; TundraTextSlotFfi.COLLATERAL -> input.texts.collateral
            TundraTextSlotFfi.REPAY -> input.texts.repay; TundraTextSlotFfi.SUPPLY -> input.texts.supply; TundraTextSlotFfi.WITHDRAW -> input.texts.withdraw
        }
        fun field(slot: TundraTextSlotFfi, sym: String) = TundraAmountFieldFfi(slot, true, mf == null, text(slot), sym, 8u)
        val chooser = input.markets.map { TundraChooserOptionFfi(Devnet.symbol(it.loanToken), it.marketId, it.marketId == mf?.marketId, it.error.isEmpty(), null) }
        fun card(role: TundraCardRoleFfi, label: String, slot: TundraTextSlotFfi, sym: String, lead: TundraTextFfi?, chips: List<TundraChipFfi> = emptyList()) =
            TundraCardFfi(role, null, null, t(label), field(slot, sym), chooser, lead, chips, null)
        // The action of the pane and its amounts, with the first reason it can't go ahead.
        var blocker: TundraTextFfi? = null
        val action: TundraActionKindFfi
        var amount = Z
        var collateral = Z
        val cards: List<TundraCardFfi>
        when {
            view == TundraLendViewFfi.BORROW -> {
                action = TundraActionKindFfi.BORROW
                collateral = rawOf(input.texts.collateral) ?: Z
                amount = rawOf(input.texts.borrow) ?: Z
                val have = input.borrowBalances.collateral?.toBigIntegerOrNull()
                val limit = cap(col + collateral) - debt
                cards = listOf(card(TundraCardRoleFfi.COLLATERAL, "lending_card_as_collateral", TundraTextSlotFfi.COLLATERAL, colSym, t("lending_lead_balance_fmt", disp(have))),
                    card(TundraCardRoleFfi.BORROW, "lending_card_you_borrow", TundraTextSlotFfi.BORROW, loanSym, t("lending_lead_limit_fmt", disp(limit.max(Z)))))
                blocker = when {
                    amount.signum() == 0 && collateral.signum() == 0 -> t("lending_err_empty")
                    have == null -> t("lending_err_balance_unread")
                    collateral > have -> t("lending_err_insufficient_fmt", colSym)
                    priceD == null -> t("lending_borrow_no_price")
                    amount > limit -> t("lending_err_above_capacity_fmt", disp(limit.max(Z)))
                    amount > liquidity -> t("lending_err_above_liquidity_fmt", disp(liquidity))
                    else -> null
                }
            }
            mode == TundraSingleModeFfi.WITHDRAW -> {
                action = TundraActionKindFfi.WITHDRAW
                val supplied = supplyRow?.assets?.toBigIntegerOrNull() ?: Z
                val sh = supplyRow?.shares?.toBigIntegerOrNull() ?: Z
                val want = rawOf(input.texts.withdraw) ?: Z
                amount = if (supplied.signum() > 0) want * sh / supplied else Z
                cards = listOf(card(TundraCardRoleFfi.WITHDRAW, "lending_card_you_withdraw", TundraTextSlotFfi.WITHDRAW, loanSym, t("lending_available_fmt", disp(supplied))))
                blocker = when {
                    want.signum() == 0 -> t("lending_err_empty")
                    supplied.signum() == 0 -> t("lending_err_no_supply")
                    want > supplied -> t("lending_err_above_supply_fmt", disp(supplied))
                    want > liquidity -> t("lending_err_above_liquidity_fmt", disp(liquidity))
                    else -> null
                }
            }
            mode == TundraSingleModeFfi.REPAY -> {
                action = TundraActionKindFfi.REPAY
                amount = rawOf(input.texts.repay) ?: Z
                val have = input.borrowBalances.loan?.toBigIntegerOrNull()
                cards = listOf(card(TundraCardRoleFfi.REPAY, "lending_quote_you_repay", TundraTextSlotFfi.REPAY, loanSym, t("lending_lead_debt_fmt", disp(debt)),
                    listOf(TundraChipFfi(TundraChipKindFfi.REPAY_ALL, t("lending_chip_repay_all"), debt.toString(), disp(debt), debt.signum() > 0))))
                blocker = when {
                    debt.signum() == 0 -> t("lending_err_no_debt")
                    amount.signum() == 0 -> t("lending_err_empty")
                    have == null -> t("lending_err_balance_unread")
                    amount.min(debt) > have -> t("lending_err_insufficient_fmt", loanSym)
                    else -> null
                }
            }
            else -> {
                action = TundraActionKindFfi.SUPPLY
                amount = rawOf(input.texts.supply) ?: Z
                val have = input.supplyBalances.loan?.toBigIntegerOrNull()
                cards = listOf(card(TundraCardRoleFfi.SUPPLY, "lending_quote_you_supply", TundraTextSlotFfi.SUPPLY, loanSym, t("lending_lead_balance_fmt", disp(have))))
                blocker = when {
                    amount.signum() == 0 -> t("lending_err_empty")
                    have == null -> t("lending_err_balance_unread")
                    amount > have -> t("lending_err_insufficient_fmt", loanSym)
                    else -> null
                }
            }
        }
        if (mf == null) blocker = t("lending_loading")
        if (!input.canPrepareAtKind) blocker = t("lending_kind_gate")
        val verb = action.name.lowercase()
        val feeMode = if (input.fee.requested == TundraFeeModeFfi.DIESEL && input.fee.dieselOffered) TundraFeeModeFfi.DIESEL else TundraFeeModeFfi.BTC
        val prepare = if (blocker == null && mf != null) TundraPrepareCallFfi(action, amount.toString(), collateral.toString(), feeMode) else null
        val healthAfter = if (action == TundraActionKindFfi.BORROW && mf != null && amount.signum() > 0)
            health((BigDecimal(cap(col + collateral)) * BigDecimal(10_000) / BigDecimal(debt + amount)).toLong().toULong()) else null
        val nav = { v: TundraLendViewFfi, m: TundraSingleModeFfi -> TundraNavFfi(v, m, null) }
        val pills = if (view == TundraLendViewFfi.SINGLE) listOf(TundraSingleModeFfi.SUPPLY, TundraSingleModeFfi.WITHDRAW, TundraSingleModeFfi.REPAY).map {
            TundraModePillFfi(it, t("lending_action_${it.name.lowercase()}"), it == mode, nav(TundraLendViewFfi.SINGLE, it))
        } else emptyList()
        val other = if (view == TundraLendViewFfi.BORROW) TundraLendViewFfi.SINGLE else TundraLendViewFfi.BORROW
        val middle = TundraMiddleFfi(t(if (other == TundraLendViewFfi.SINGLE) "lending_switch_to_single_cd" else "lending_switch_to_borrow_cd"),
            nav(other, TundraSingleModeFfi.SUPPLY), listOf(t(if (other == TundraLendViewFfi.SINGLE) "lending_switch_to_single_cd" else "lending_switch_to_borrow_cd")))
        val positionCard = book?.takeIf { it.exists }?.let { b ->
            TundraPositionCardFfi(t("lending_your_position"),
                listOf(TundraRowFfi(t("lending_position_collateral"), "${disp(col)} $colSym", false), TundraRowFfi(t("lending_position_debt"), "${disp(debt)} $loanSym", debt.signum() > 0)),
                health((b.health as? TundraHealthFfi.Bp)?.value),
                TundraButtonFfi(TundraActionKindFfi.CLOSE, t("lending_action_close"), t("lending_sign_close"), true, null),
                TundraPrepareCallFfi(TundraActionKindFfi.CLOSE, debt.toString(), col.toString(), feeMode),
                if (debt.signum() > 0) TundraPositionActionFfi(t("lending_action_repay"), TundraNavFfi(TundraLendViewFfi.SINGLE, TundraSingleModeFfi.REPAY, b.marketId)) else null)
        }
        return TundraScreenFfi(
            TundraNoticesFfi(null, if (input.canPrepareAtKind) null else t("lending_kind_gate"),
                if (view == TundraLendViewFfi.BORROW && !input.kindIsTaproot) t("lending_taproot_note") else null,
                mf?.error?.takeIf { it.isNotEmpty() }?.let { t("lending_unavailable_fmt", it) } ?: input.marketsError?.let { t("lending_unavailable_fmt", it) }),
            input.marketsLoading, mf?.marketId, view, mode, pills, middle, cards, blocker,
            TundraDetailsFfi(amount.signum() > 0, listOf(TundraRowFfi(t("lending_quote_you_${if (action == TundraActionKindFfi.BORROW) "receive" else verb}"),
                "${disp(if (action == TundraActionKindFfi.WITHDRAW) rawOf(input.texts.withdraw) else amount)} $loanSym", true)),
                listOfNotNull(mf?.let { TundraRowFfi(t("lending_liquidity"), "${disp(liquidity)} $loanSym", false) }), emptyList(),
                healthAfter, null, t("lending_health_after"), t("common_expanded"), t("common_collapsed"), t("lending_fee_rate_cd")),
            TundraFeeStateFfi(t("lending_fee_rate_cd"), feeMode,
                listOf(TundraFeeOptionFfi(TundraFeeModeFfi.BTC, t("BTC"), feeMode == TundraFeeModeFfi.BTC)) +
                    if (input.fee.dieselOffered) listOf(TundraFeeOptionFfi(TundraFeeModeFfi.DIESEL, t("DIESEL"), feeMode == TundraFeeModeFfi.DIESEL)) else emptyList(),
                input.fee.dieselEstimate?.let { t("lending_fee_diesel_estimate_fmt", it) },
                if (feeMode == TundraFeeModeFfi.DIESEL && !input.kindIsTaproot) t("lending_fee_diesel_needs_taproot") else null),
            TundraButtonFfi(action, t("lending_action_$verb"), t("lending_sign_$verb"), prepare != null, blocker),
            prepare, t("lending_my_positions"), positionCard,
            input.supplies.rows.map { r ->
                TundraSuppliedLineFfi(r.marketId, t("lending_row_supplied_fmt", Devnet.symbol(r.loanToken)), "${disp(r.assets.toBigIntegerOrNull())} ${Devnet.symbol(r.loanToken)}",
                    r.marketId == mf?.marketId, TundraNavFfi(TundraLendViewFfi.SINGLE, TundraSingleModeFfi.SUPPLY, r.marketId),
                    TundraPositionActionFfi(t("lending_action_withdraw"), TundraNavFfi(TundraLendViewFfi.SINGLE, TundraSingleModeFfi.WITHDRAW, r.marketId)))
            },
            listOfNotNull((input.book as? TundraBookFfi.ReadFailed)?.let { t("lending_positions_read_failed_fmt", it.message) }, input.supplies.error?.let { t("lending_positions_read_failed_fmt", it) }),
            t("lending_stats"),
            input.markets.map { m ->
                TundraStatsRowFfi(m.marketId, t("lending_row_market_fmt", "${Devnet.symbol(m.loanToken)}/${Devnet.symbol(m.collateralToken)}"),
                    listOf(TundraRowFfi(t("lending_supply_apy"), String.format("%.2f%%", m.supplyApy * 100), true),
                        TundraRowFfi(t("lending_borrow_apy"), String.format("%.2f%%", m.borrowApy * 100), false),
                        TundraRowFfi(t("lending_utilization"), String.format("%.1f%%", m.utilization * 100), false),
                        TundraRowFfi(t("lending_liquidity"), disp(m.availableLiquidity.toBigIntegerOrNull()), false),
                        TundraRowFfi(t("lending_lltv"), "${(LLTV * 100).toInt()}%", false)),
                    m.marketId == mf?.marketId, m.error.isEmpty(), m.error.takeIf { it.isNotEmpty() }?.let { t("lending_unavailable_fmt", it) })
            },
        )
    }
}
