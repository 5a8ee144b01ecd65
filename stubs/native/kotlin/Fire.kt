// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the FIRE protocol state
// (LP staking with lock tiers and a per-block emission, bonds that vest, redemption against the bonded LP, split / merge
// of positions into wLP, its staking epochs) with its dashboard reads, the devnet panel's switches and FIRE's USD price.
package standin

import java.math.BigInteger
import java.nio.ByteBuffer
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import uniffi.dalbeno_wallet_ffi.*

object Fire {
    private class Position(val index: Int, val owner: String, val lp: BigInteger, val weighted: BigInteger, val lockEnd: Long, val lockDuration: Long,
                           val multiplier: BigInteger, var checkpoint: BigInteger, var accrued: BigInteger = BigInteger.ZERO, var isSplit: Boolean = false)
    private class Bond(val serial: Int, val owner: String, val fire: BigInteger, val start: Long, val end: Long, var claimed: BigInteger = BigInteger.ZERO)

    private val E8 = BigInteger.valueOf(100_000_000)
    private val positions = mutableListOf<Position>()
    private val bonds = mutableListOf<Bond>()
    private var minted = BigInteger.ZERO
    private var backingLp = BigInteger.ZERO
    private var perWeight = BigInteger.ZERO
    private var lastHeight = 0L
    private val EMISSION_PER_BLOCK = BigInteger.valueOf(1000) * E8
    private val MAX_SUPPLY = BigInteger.valueOf(21_000_000) * E8
    private const val VEST_BLOCKS = 100L
    private const val DISCOUNT_BPS = 500L
    private const val REDEEM_FEE_BPS = 50L
    private const val CLONE_BLOCK = 4u
    private const val CLONE_TX = 301UL
    /** The staking epoch: each has its own clone (its wLP), the first at [CLONE_TX], the next ones after it. */
    private var epoch = 1
    private val cloneTx get() = CLONE_TX + (epoch - 1).toULong()
    private val clone get() = "$CLONE_BLOCK:$cloneTx"

    internal fun fireId(n: FfiNetwork) = if (n == FfiNetwork.DEVNET) "4:256" else "2:77623"
    private fun id(a: AlkaneId) = "${a.block}:${a.tx}"
    private fun raw(s: String) = s.trim().toBigIntegerOrNull()?.takeIf { it.signum() > 0 } ?: throw FfiException.Internal("invalid amount: $s")
    private fun lpPool() = Devnet.pools.firstOrNull { setOf(it.a, it.b) == setOf("2:0", Amm.FRBTC) }
    private fun totalWeighted() = positions.filter { !it.isSplit }.fold(BigInteger.ZERO) { s, p -> s + p.weighted } + locks.fold(BigInteger.ZERO) { s, l -> s + l.weight }
    private fun posId(p: Position) = AlkaneId(4u, (1000 + p.index).toULong())

    /** Brings the emission up to the chain height: each block's emission is shared by the weighted stake. */
    private fun accrue() {
        val h = Ledger.height
        val tw = totalWeighted()
        if (h > lastHeight && tw.signum() > 0 && minted < MAX_SUPPLY) {
            val e = (EMISSION_PER_BLOCK * BigInteger.valueOf(h - lastHeight)).min(MAX_SUPPLY - minted)
            perWeight += e * E8 * E8 / tw
            minted += e
        }
        lastHeight = h
    }
    private fun pending(p: Position) = p.accrued + if (p.isSplit) BigInteger.ZERO else (perWeight - p.checkpoint) * p.weighted / E8 / E8
    private fun settlePos(p: Position) { accrue(); p.accrued = pending(p); p.checkpoint = perWeight }
    private fun vested(b: Bond): BigInteger {
        val h = Ledger.height
        return if (h >= b.end) b.fire else b.fire * BigInteger.valueOf((h - b.start).coerceAtLeast(0)) / BigInteger.valueOf(b.end - b.start)
    }
    private fun price() = E8  // raw LP per whole FIRE
    private fun redemptionRate() = if (minted.signum() > 0) backingLp * E8 / minted else BigInteger.ZERO

    private fun prep(b: Built) = FirePreparation(formatHex(b.tx.serialize()), b.tx.txId.toString(), b.psbtHex, b.ins.size.toUInt(), b.fee.toULong(),
        b.change.toULong(), b.tx.vsize.toULong())
    private fun owned(n: FfiNetwork, f: Chain.From, pos: AlkaneId) = positions.firstOrNull { posId(it) == pos && it.owner == f.address }
        ?: throw FfiException.Internal("position ${id(pos)} is not yours")

    fun pool_get_fire_dashboard_on(network: FfiNetwork, userAddress: String): FireDashboardFfi {
        accrue()
        val mine = positions.filter { it.owner == userAddress }
        val tw = totalWeighted()
        val pool = lpPool()
        return FireDashboardFfi(minted.toString(), MAX_SUPPLY.toString(), (MAX_SUPPLY - minted).toString(), 8u, tw.toString(),
            EMISSION_PER_BLOCK.toString(), epoch.toString(), CLONE_BLOCK.toULong(), cloneTx, DISCOUNT_BPS.toString(), price().toString(),
            (MAX_SUPPLY - minted).toString(), redemptionRate().toString(), REDEEM_FEE_BPS.toString(), backingLp.toString(), backingLp.toString(),
            price().toString(),
            mine.map { p ->
                val pid = posId(p)
                val dep = pool?.id?.split(':')
                FirePositionFfi(pid.block, pid.tx, p.index.toString(), p.lp.toString(), p.weighted.toString(), p.lockEnd.toString(), p.lockDuration.toString(),
                    p.multiplier.toString(), p.checkpoint.toString(), pending(p).toString(),
                    if (Ledger.height >= p.lockEnd) pending(p).toString() else pending(p).toString(),
                    dep?.get(0)?.toUInt() ?: 0u, dep?.get(1)?.toULong() ?: 0UL, p.isSplit)
            },
            bonds.filter { it.owner == userAddress }.map { b ->
                FireBondFfi("${b.serial}", b.fire.toString(), b.start.toUInt(), b.end.toUInt(), b.claimed.toString(), (vested(b) - b.claimed).toString(), "${b.serial}")
            },
            Ledger.height.toULong(), 0u, (mine.maxOfOrNull { it.lockEnd } ?: 0L).toULong(), clone,
            positions.fold(BigInteger.ZERO) { s, p -> s + p.lp }.toString(), positions.fold(BigInteger.ZERO) { s, p -> s + p.lp }.toString(),
            positions.size.toULong(), (MAX_SUPPLY - minted).toString(), (MAX_SUPPLY - minted).toString(),
            bonds.fold(BigInteger.ZERO) { s, b -> s + b.fire }.toString(), bonds.fold(BigInteger.ZERO) { s, b -> s + b.claimed }.toString(), 0UL)
    }

    /** No emission schedule change or protocol flip is deployed on the stand-in chain. */
    fun pool_get_fire_emission_on(network: FfiNetwork): FireEmissionFfi? = null

    // ---- the lock book: LP locked for 2, 3 or 4 years (tiers 6–8) or for ever (9), earning with the stakers, boosted by burning FIRE ----

    private class Lock(val index: Int, val owner: String, val lp: BigInteger, var tier: UInt, val start: Long, var checkpoint: BigInteger,
                       var boost: Int = 100, var accrued: BigInteger = BigInteger.ZERO) {
        val weight: BigInteger get() = lp * BigInteger.valueOf(tierX100(tier).toLong() * boost) / BigInteger.valueOf(10_000)
        val end: Long get() = if (tier >= 9u) Long.MAX_VALUE else start + YEAR_BLOCKS * (tier.toLong() - 4)
    }

    private val locks = mutableListOf<Lock>()
    private const val LOCK_ID = "4:400"
    private const val YEAR_BLOCKS = 52_560L
    private const val BOOST_CAP_X100 = 300
    /** FIRE burned per boost point (+0.01×), in ppm of the position's LP. */
    private const val BURN_PRICE_PPM = "10000"
    private fun tierX100(t: UInt) = when (t) { 6u -> 150; 7u -> 200; 8u -> 250; else -> 300 }
    private fun lockId(l: Lock) = AlkaneId(4u, (3000 + l.index).toULong())
    private fun pendingLock(l: Lock) = l.accrued + (perWeight - l.checkpoint) * l.weight / E8 / E8
    private fun settleLock(l: Lock) { accrue(); l.accrued = pendingLock(l); l.checkpoint = perWeight }
    private fun ownedLock(f: Chain.From, pos: AlkaneId) = locks.firstOrNull { lockId(it) == pos && it.owner == f.address }
        ?: throw FfiException.Internal("lock position ${id(pos)} is not yours")

    private fun lockPosition(l: Lock): FireLockPositionFfi {
        val claimable = pendingLock(l)
        val ended = Ledger.height >= l.end
        val whyUnstake = when { l.tier >= 9u -> "permalocked"; !ended -> "still-locked"; claimable.signum() > 0 -> "claim-first"; else -> "" }
        return FireLockPositionFfi(id(lockId(l)), l.index.toString(), l.lp.toString(), l.boost.toString(), l.start.toULong(),
            if (l.tier >= 9u) 0UL else l.end.toULong(), l.tier, true, l.weight.toString(), l.accrued.toString(), claimable.toString(),
            claimable.signum() > 0, whyUnstake.isEmpty(), l.tier < 9u && !ended, l.boost < BOOST_CAP_X100, claimable.toString(), false,
            l.tier < 9u, true, "one-part", whyUnstake, if (ended) "lock-ended" else "last-tier", "at-cap", false, false)
    }

    /** The FIRE switches the stand-in keeps: the lock book and the FIRE price read; the devnet panel flips them. */
    private const val LOCK_BOOK = "lock_book"
    private const val FIRE_PRICE = "fire_price"
    private val switchedOff = mutableSetOf<String>()
    private fun status(feature: String) = if (feature in switchedOff) "unset" else "ok"
    private fun deployed(feature: String) { if (feature in switchedOff) throw FfiException.Internal("$feature is not deployed") }

    /** The protocol switches as read: the lock book and the FIRE price as switched, the rest reads "unset". */
    private fun flips(userAddress: String): FireFlipsFfi {
        accrue()
        val lp = lpPool()?.id.orEmpty()
        val lock = status(LOCK_BOOK)
        return FireFlipsFfi("unset", false, "", emptyList(), "", 0UL, "unset", "", "", "", "", "", "", "unset", false, "", "", "", "", "", "", "", "",
            "unset", false, "unset", "", "", "", lock, lock == "ok", LOCK_ID, lp, lock, false, true, BURN_PRICE_PPM,
            listOf(6u, 7u, 8u, 9u).map { tierX100(it).toString() }, locks.filter { it.owner == userAddress }.map(::lockPosition), emptyList(), true,
            lock, "0", false, lock, "0", LOCK_ID, totalWeighted().signum() > 0, false, if (lp.isEmpty()) "closed" else "", "", "0", lock, emptyList(),
            status(FIRE_PRICE), price().toString(), lp, Ledger.height.toULong(), 0u)
    }

    fun pool_get_fire_flips_on(network: FfiNetwork, userAddress: String): FireFlipsFfi? = flips(userAddress)

    fun pool_get_fire_flips(userAddress: String): FireFlipsFfi? = flips(userAddress)

    /** Boost points [fireOffered] buys for a position of [amount] LP at [boostX100], at [pricePpm] of the LP per point, up to the cap. */
    fun fire_lock_burn_preview(amount: String, boostX100: String, fireOffered: String, pricePpm: String): FireBurnPreviewFfi {
        val perPoint = (amount.toBigIntegerOrNull() ?: BigInteger.ZERO) * (pricePpm.toBigIntegerOrNull() ?: BigInteger.ZERO) / BigInteger.valueOf(1_000_000)
        val boost = boostX100.toIntOrNull() ?: 100
        val offered = fireOffered.toBigIntegerOrNull() ?: BigInteger.ZERO
        val room = BigInteger.valueOf((BOOST_CAP_X100 - boost).coerceAtLeast(0).toLong())
        val points = if (perPoint.signum() > 0) (offered / perPoint).min(room) else BigInteger.ZERO
        val used = points * perPoint
        return FireBurnPreviewFfi(points.toString(), (BigInteger.valueOf(boost.toLong()) + points).toString(), used.toString(), (offered - used).toString(),
            points == room && room.signum() > 0)
    }

    /** The least boost a burn may end at: what the previewed points give. */
    fun fire_lock_burn_floor(amount: String, boostX100: String, fireOffered: String, pricePpm: String, expectPoints: String): String =
        ((boostX100.toBigIntegerOrNull() ?: BigInteger.ZERO) + (expectPoints.toBigIntegerOrNull() ?: BigInteger.ZERO)).toString()

    /** The most FIRE a burn may use: the previewed amount, within what is offered. */
    fun fire_lock_burn_ceiling(amount: String, boostX100: String, fireOffered: String, pricePpm: String, expectUsed: String): String =
        (expectUsed.toBigIntegerOrNull() ?: BigInteger.ZERO).min(fireOffered.toBigIntegerOrNull() ?: BigInteger.ZERO).toString()

    fun prepare_fire_lock_action(network: FfiNetwork, phrase: String, action: FireLockActionFfi, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                 subaccount: UInt): FirePreparation {
        deployed(LOCK_BOOK)
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val rate = feeRateSatPerVb
        return prep(when (action) {
            is FireLockActionFfi.Stake -> {
                if (action.tier !in 6u..9u) throw FfiException.Internal("no lock tier ${action.tier}")
                val lp = raw(action.lpAmount)
                Amm.exec(network, f, mapOf(id(action.lpAlkaneId) to lp), emptyMap(), rate) {
                    accrue(); locks += Lock(locks.size, f.address, lp, action.tier, Ledger.height, perWeight)
                }
            }
            is FireLockActionFfi.Claim, is FireLockActionFfi.ClaimSome -> {
                val l = ownedLock(f, if (action is FireLockActionFfi.Claim) action.position else (action as FireLockActionFfi.ClaimSome).position)
                val amt = pendingLock(l)
                if (amt.signum() <= 0) throw FfiException.Internal("nothing to claim")
                Amm.exec(network, f, emptyMap(), mapOf(fireId(network) to amt), rate) { settleLock(l); l.accrued -= amt }
            }
            is FireLockActionFfi.Unstake -> {
                val l = ownedLock(f, action.position)
                lockPosition(l).takeIf { !it.canUnstake }?.let { throw FfiException.Internal("cannot unstake: ${it.whyNoUnstake}") }
                Amm.exec(network, f, emptyMap(), mapOf((lpPool()?.id ?: throw FfiException.Internal("no LP pool")) to l.lp), rate) { settleLock(l); locks.remove(l) }
            }
            is FireLockActionFfi.Extend -> {
                val l = ownedLock(f, action.position)
                if (action.tier <= l.tier || action.tier > 9u) throw FfiException.Internal("extend to a later tier than ${l.tier}")
                Amm.exec(network, f, emptyMap(), emptyMap(), rate) { settleLock(l); l.tier = action.tier }
            }
            is FireLockActionFfi.Import -> throw FfiException.Internal("no vault position ${id(action.vaultPosition)} to import")
        })
    }

    fun prepare_fire_lock_boost_burn(network: FfiNetwork, phrase: String, position: AlkaneId, fireOffered: String, minBoost: String, maxUsed: String,
                                     feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        deployed(LOCK_BOOK)
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val l = ownedLock(f, position)
        val p = fire_lock_burn_preview(l.lp.toString(), l.boost.toString(), fireOffered, BURN_PRICE_PPM)
        val used = p.used.toBigInteger()
        if (used.signum() <= 0) throw FfiException.Internal("the offer buys no boost point")
        if (p.newBoost.toBigInteger() < (minBoost.toBigIntegerOrNull() ?: BigInteger.ZERO) || used > (maxUsed.toBigIntegerOrNull() ?: BigInteger.ZERO))
            throw FfiException.Internal("the burn price moved: boost ${p.newBoost} for $used FIRE")
        return prep(Amm.exec(network, f, mapOf(fireId(network) to used), emptyMap(), feeRateSatPerVb) { settleLock(l); l.boost = p.newBoost.toInt() })
    }

    /** No vault seat stalls on the stand-in chain: every vault accrues each block. */
    fun prepare_fire_vault_seat_poke(network: FfiNetwork, phrase: String, vault: AlkaneId, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                     subaccount: UInt): FirePreparation = throw FfiException.Internal("vault ${id(vault)} is not stalled")

    fun prepare_fire_stake(network: FfiNetwork, phrase: String, epochContract: AlkaneId, lpAlkaneId: AlkaneId, lockDuration: String, lpAmount: String,
                           feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val lp = raw(lpAmount)
        val dur = lockDuration.trim().toLongOrNull() ?: 0L
        // 1x flex up to 3x for a year (52,500 blocks).
        val mult = E8 + E8 * BigInteger.valueOf(dur.coerceAtMost(52_500L)) * BigInteger.TWO / BigInteger.valueOf(52_500L)
        return prep(Amm.exec(network, f, mapOf(id(lpAlkaneId) to lp), emptyMap(), feeRateSatPerVb) {
            accrue()
            positions += Position(positions.size, f.address, lp, lp * mult / E8, Ledger.height + dur, dur, mult, perWeight)
        })
    }

    fun prepare_fire_claim(network: FfiNetwork, phrase: String, epochContract: AlkaneId, positionAlkaneId: AlkaneId, feeRateSatPerVb: Float,
                           kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val p = owned(network, f, positionAlkaneId)
        settlePos(p)
        val amt = p.accrued
        if (amt.signum() <= 0) throw FfiException.Internal("nothing to claim")
        return prep(Amm.exec(network, f, emptyMap(), mapOf(fireId(network) to amt), feeRateSatPerVb) { settlePos(p); p.accrued -= amt })
    }

    fun prepare_fire_unstake(network: FfiNetwork, phrase: String, epochContract: AlkaneId, positionAlkaneId: AlkaneId, feeRateSatPerVb: Float,
                             kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val p = owned(network, f, positionAlkaneId)
        if (Ledger.height < p.lockEnd) throw FfiException.Internal("locked until block ${p.lockEnd}")
        if (p.isSplit) throw FfiException.Internal("merge the position before unstaking")
        settlePos(p)
        val lpId = lpPool()?.id ?: throw FfiException.Internal("no LP pool")
        return prep(Amm.exec(network, f, emptyMap(), mapOf(lpId to p.lp, fireId(network) to p.accrued), feeRateSatPerVb) { settlePos(p); positions.remove(p) })
    }

    fun prepare_fire_bond(network: FfiNetwork, phrase: String, lpAlkaneId: AlkaneId, lpAmount: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                          subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val lp = raw(lpAmount)
        val fire = lp * E8 / price() * BigInteger.valueOf(10_000 + DISCOUNT_BPS) / BigInteger.valueOf(10_000)
        if (minted + fire > MAX_SUPPLY) throw FfiException.Internal("bonding capacity exhausted")
        return prep(Amm.exec(network, f, mapOf(id(lpAlkaneId) to lp), emptyMap(), feeRateSatPerVb) {
            backingLp += lp; minted += fire
            bonds += Bond(bonds.size + 1, f.address, fire, Ledger.height, Ledger.height + VEST_BLOCKS)
        })
    }

    fun prepare_fire_claim_bond(network: FfiNetwork, phrase: String, bondAlkaneId: AlkaneId, bondId: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val b = bonds.firstOrNull { "${it.serial}" == bondId && it.owner == f.address } ?: throw FfiException.Internal("bond $bondId is not yours")
        val amt = vested(b) - b.claimed
        if (amt.signum() <= 0) throw FfiException.Internal("nothing vested yet")
        return prep(Amm.exec(network, f, emptyMap(), mapOf(fireId(network) to amt), feeRateSatPerVb) { b.claimed += amt })
    }

    fun prepare_fire_redeem(network: FfiNetwork, phrase: String, fireAmount: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                            subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val fire = raw(fireAmount)
        val out = fire * redemptionRate() / E8 * BigInteger.valueOf(10_000 - REDEEM_FEE_BPS) / BigInteger.valueOf(10_000)
        if (out.signum() <= 0) throw FfiException.Internal("nothing backs a redemption yet")
        val lpId = lpPool()?.id ?: throw FfiException.Internal("no LP pool")
        return prep(Amm.exec(network, f, mapOf(fireId(network) to fire), mapOf(lpId to out), feeRateSatPerVb) { backingLp -= out; minted -= fire })
    }

    fun prepare_fire_split(network: FfiNetwork, phrase: String, epochContract: AlkaneId, positionAlkaneId: AlkaneId, feeRateSatPerVb: Float,
                           kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val p = owned(network, f, positionAlkaneId)
        if (p.isSplit) throw FfiException.Internal("already split")
        return prep(Amm.exec(network, f, emptyMap(), mapOf(clone to p.lp), feeRateSatPerVb) { settlePos(p); p.isSplit = true })
    }

    fun prepare_fire_merge(network: FfiNetwork, phrase: String, epochContract: AlkaneId, positionAlkaneId: AlkaneId, wlpAlkaneId: AlkaneId, wlpAmount: String,
                           feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val p = owned(network, f, positionAlkaneId)
        if (!p.isSplit) throw FfiException.Internal("not split")
        return prep(Amm.exec(network, f, mapOf(id(wlpAlkaneId) to raw(wlpAmount)), emptyMap(), feeRateSatPerVb) { accrue(); p.checkpoint = perWeight; p.isSplit = false })
    }

    fun prepare_fire_redeem_expired(network: FfiNetwork, phrase: String, epochContract: AlkaneId, wlpAlkaneId: AlkaneId, wlpAmount: String,
                                    feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): FirePreparation {
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val amt = raw(wlpAmount)
        val p = positions.firstOrNull { it.isSplit && it.lp == amt && Ledger.height >= it.lockEnd } ?: throw FfiException.Internal("no expired split position of $amt")
        val lpId = lpPool()?.id ?: throw FfiException.Internal("no LP pool")
        return prep(Amm.exec(network, f, mapOf(id(wlpAlkaneId) to amt), mapOf(lpId to amt), feeRateSatPerVb) { positions.remove(p) })
    }

    fun broadcast_fire_preparation(network: FfiNetwork, txHex: String): String = Amm.settle(network, Transaction.read(ByteBuffer.wrap(parseHex(txHex.trim()))))

    /** LP out of a redemption of [fire] against a vault [balance]: the FIRE share of the supply, less the fee (half-ppm units). */
    fun fire_redemption_out(balance: String, fire: String, supply: String, rateHalfPpm: String): String {
        val s = supply.toBigIntegerOrNull()?.takeIf { it.signum() > 0 } ?: return "0"
        val gross = (balance.toBigIntegerOrNull() ?: BigInteger.ZERO) * (fire.toBigIntegerOrNull() ?: BigInteger.ZERO) / s
        val fee = rateHalfPpm.toBigIntegerOrNull() ?: BigInteger.ZERO
        return (gross * (BigInteger.valueOf(2_000_000) - fee).max(BigInteger.ZERO) / BigInteger.valueOf(2_000_000)).toString()
    }

    /** The redemption fee in half-ppm: the base plus the excess scaled by the share redeemed (bumped by k), capped. */
    fun fire_redemption_quote_half_ppm(basePpm: String, excessPpm: String, fire: String, supply: String, bumpKPpm: String, maxFeePpm: String): String {
        val s = supply.toBigIntegerOrNull()?.takeIf { it.signum() > 0 } ?: return (BigInteger.TWO * (basePpm.toBigIntegerOrNull() ?: BigInteger.ZERO)).toString()
        val share = (fire.toBigIntegerOrNull() ?: BigInteger.ZERO) * BigInteger.valueOf(1_000_000) / s
        val ppm = (basePpm.toBigIntegerOrNull() ?: BigInteger.ZERO) + (excessPpm.toBigIntegerOrNull() ?: BigInteger.ZERO) +
            (bumpKPpm.toBigIntegerOrNull() ?: BigInteger.ZERO) * share / BigInteger.valueOf(1_000_000)
        return (BigInteger.TWO * ppm.min(maxFeePpm.toBigIntegerOrNull() ?: ppm)).toString()
    }

    // ---- the devnet panel's one-deploy boot: FIRE is the state above, on the devnet from its start ----

    private var booted = false

    /** Boots FIRE on the devnet: reports what of FIRE the stand-in keeps. */
    fun devnet_boot_fire_one_deploy(): List<String> {
        if (!Devnet.devnet_is_ready()) throw FfiException.Internal("devnet not booted")
        accrue()
        booted = true
        return listOf("FIRE ${fireId(FfiNetwork.DEVNET)}: $minted of $MAX_SUPPLY minted, $EMISSION_PER_BLOCK a block",
            "staking LP ${lpPool()?.id ?: "none (deploy the AMM)"}: ${positions.size} positions, ${locks.size} locks at $LOCK_ID",
            "bonds ${bonds.size}, backing $backingLp LP, wLP clone $clone")
    }

    fun devnet_fire_booted(): Boolean = booted

    /** FIRE comes with the stand-in. */
    fun devnet_fire_bytes_bundled(): Boolean = true

    /** The switches of the FIRE that comes with the stand-in. */
    fun devnet_fire_features(): List<String> = listOf(LOCK_BOOK, FIRE_PRICE)

    /** Switches [feature] on or off: off, the flips read it "unset" and what rests on it refuses. */
    fun devnet_fire_flip(feature: String, on: Boolean): List<String> {
        if (!booted) throw FfiException.Internal("FIRE not booted")
        if (feature !in devnet_fire_features()) throw FfiException.Internal("no FIRE feature $feature")
        if (on) switchedOff -= feature else switchedOff += feature
        return listOf("$feature ${status(feature)}")
    }

    /** Opens the next staking epoch with its own clone; returns the clone's id. */
    fun devnet_fire_create_next_epoch(): String {
        if (!booted) throw FfiException.Internal("FIRE not booted")
        epoch++
        return clone
    }

    /** FIRE's USD: its price in LP times what a whole LP is worth in its pool (frBTC at [frbtcUsd]); none while the price read is off. */
    fun fire_usd_from_reflector_on(network: FfiNetwork, frbtcUsd: Double): Double? {
        val p = lpPool()?.takeIf { FIRE_PRICE !in switchedOff } ?: return null
        val lpUsd = Amm.lpUsd(p, Chain.usd_price_table(Amm.btcUsd(network), frbtcUsd, Devnet.realtimePools(), null))
        return (price().toDouble() / E8.toDouble() * lpUsd).takeIf { it > 0 }
    }
}
