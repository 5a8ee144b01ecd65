// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the DeFi calls of the
// swap tab (AMM pools with constant-product quotes, wrap / unwrap through the frBTC signer, chains, liquidity, the
// BTCUSD pool), vault deposits and the treasury claims. Pool reserves live in Devnet.pools; alkanes move on Ledger.
package standin

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.security.MessageDigest
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.script.Script
import uniffi.dalbeno_wallet_ffi.*

object Amm {
    /** What a prepared contract call does when it is broadcast: alkane allocation, credits, follow-up txs, state change. */
    internal class Effect(
        val alloc: Map<Int, Map<String, BigInteger>>,
        val credit: Map<Int, Map<String, BigInteger>>,
        val after: List<Transaction>,
        val apply: () -> Unit,
    )

    private val effects = HashMap<String, Effect>()
    private val lpSupply = HashMap<String, BigInteger>()
    private val vaultUnderlying = HashMap<String, String>()
    private val ZERO = BigInteger.ZERO
    private const val FEE_PER_1000 = 10
    internal const val FRBTC = "32:0"
    internal const val BTCUSD = "4:1778"
    private const val DIESEL = "2:0"

    private fun sha(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
    private val contractKey by lazy { ECKey.fromPrivate(sha("stand-in contracts")) }
    private val signerKey by lazy { ECKey.fromPrivate(sha("stand-in frBTC signer")) }
    private fun id(a: AlkaneId) = "${a.block}:${a.tx}"
    private fun raw(s: String) = s.trim().toBigIntegerOrNull()?.takeIf { it.signum() >= 0 } ?: throw FfiException.Internal("invalid amount: $s")
    internal fun frusd(n: FfiNetwork) = if (n == FfiNetwork.DEVNET) "4:8201" else "4:1776"
    internal fun signer(n: FfiNetwork) = Chain.From(signerKey, FfiAddressKind.TAPROOT_P2TR, Keys.address(signerKey, FfiAddressKind.TAPROOT_P2TR, n).toString())
    private fun contract(n: FfiNetwork): Script = Ledger.script(n, Keys.address(contractKey, FfiAddressKind.SEGWIT_P2WPKH, n).toString())

    /** Broadcasts [tx]: a prepared contract call applies its effect with it; anything else is a plain send. */
    internal fun settle(n: FfiNetwork, tx: Transaction): String {
        val e = effects[tx.txId.toString()] ?: return Ledger.accept(n, tx)
        return Ledger.atomically {
            val txid = Ledger.accept(n, tx, e.alloc)
            e.credit.forEach { (vout, m) -> m.forEach { (i, a) -> Ledger.alkanes.getOrPut("$txid:$vout") { HashMap() }.merge(i, a, BigInteger::add) } }
            e.after.forEach { Ledger.accept(n, it) }
            settling = txid
            e.apply()
            txid
        }
    }

    /**
     * A wallet call to a contract: [spend] of the wallet's alkanes go into the contract output (vout 1), [btc] outputs
     * follow, [credit] lands on the wallet's output (vout 0) with the alkanes left over; [apply] runs on broadcast.
     */
    internal fun exec(
        n: FfiNetwork, f: Chain.From, spend: Map<String, BigInteger>, credit: Map<String, BigInteger>, rate: Float,
        btc: List<Pair<Script, Long>> = emptyList(), after: List<Transaction> = emptyList(), dest: Script = contract(n), destSats: Long = Ledger.DUST,
        apply: () -> Unit = {},
    ): Built {
        // A DIESEL fee session's charge rides along: DIESEL to the sponsor's output, after the call's own outputs.
        val fee = charge
        val want = if (fee == null) spend else spend + (DIESEL to (spend[DIESEL] ?: ZERO) + fee.second)
        val carry = if (want.isEmpty()) emptyList() else Ledger.unspent(n, f.address).filter { u -> Ledger.alkanes[u.key]?.keys?.any { it in want } == true }
        val held = HashMap<String, BigInteger>()
        carry.forEach { u -> Ledger.alkanes.getValue(u.key).forEach { (i, a) -> held.merge(i, a, BigInteger::add) } }
        want.forEach { (i, a) ->
            val h = held[i] ?: ZERO
            if (a.signum() <= 0 || a > h) throw FfiException.Internal("insufficient ${Devnet.symbol(i).lowercase()}: need $a raw, have $h")
        }
        val outs = listOf(Ledger.script(n, f.address) to Ledger.DUST, dest to destSats) + btc + listOfNotNull(fee?.let { it.first to Ledger.DUST })
        val b = Chain.build(n, f, outs, rate, carry = carry)
        val alloc = buildMap { if (spend.isNotEmpty()) put(1, spend); fee?.let { put(outs.size - 1, mapOf(DIESEL to it.second)) } }
        effects[b.tx.txId.toString()] = Effect(alloc, credit.filterValues { it.signum() > 0 }.let { if (it.isEmpty()) emptyMap() else mapOf(0 to it) }, after, apply)
        return b
    }

    /** Registers what broadcasting [b] does (for calls built outside [exec]). */
    internal fun register(b: Built, credit: Map<Int, Map<String, BigInteger>>, apply: () -> Unit) {
        effects[b.tx.txId.toString()] = Effect(emptyMap(), credit, emptyList(), apply)
    }

    private fun reviewed(b: Built, reviewed: String) {
        if (reviewed.isNotEmpty() && reviewed != b.unsignedTxid) throw FfiException.ReviewChanged("the transaction changed since it was reviewed")
    }

    /** The signer's BTC payout of [sats] to [to], less its own fee. */
    private fun payout(n: FfiNetwork, to: String, sats: Long): Transaction {
        val s = signer(n)
        val fee = 200L
        if (sats - fee < Ledger.DUST) throw FfiException.Internal("unwrap below dust: $sats sats")
        return try { Chain.build(n, s, listOf(Ledger.script(n, to) to sats - fee), 1f).tx } catch (e: FfiException) {
            throw FfiException.Internal("insufficient btc at the frBTC signer: ${e.message}")
        }
    }

    // ---- pools ----

    private fun pool(a: String, b: String) = Devnet.pools.firstOrNull { (it.a == a && it.b == b) || (it.a == b && it.b == a) }

    /** LP in circulation; the BTCUSD LP counts in 18 decimals against the 8 of its reserves. */
    private fun supply(p: Devnet.Pool) = lpSupply.getOrPut(p.id) { (p.ra * p.rb).sqrt() * (if (p.id == BTCUSD) BigInteger.TEN.pow(10) else BigInteger.ONE) }

    /** Output of [amt] of [from] through pool [p]: x·y = k after the 1% fee. */
    private fun out(p: Devnet.Pool, from: String, amt: BigInteger): BigInteger {
        val (ri, ro) = if (p.a == from) p.ra to p.rb else p.rb to p.ra
        val inFee = amt * BigInteger.valueOf(1000L - FEE_PER_1000)
        return if (ri.signum() <= 0 || ro.signum() <= 0) ZERO else ro * inFee / (ri * BigInteger.valueOf(1000) + inFee)
    }

    /** Protocol fees of the pools, by treasury: a tenth of the swap fee paid in DIESEL (or frUSD in the BTCUSD pool). */
    internal val fees = HashMap<TreasuryFfi, BigInteger>()

    /** A swap executed in pool [pool] by transaction [txid]: [amtIn] of [from] for [amtOut] of [to]. */
    internal class Swap(val txid: String, val pool: String, val from: String, val amtIn: BigInteger, val to: String, val amtOut: BigInteger)

    /** The swaps the pools executed, oldest first; [settling] is the transaction whose effect is being applied. */
    internal val swaps = mutableListOf<Swap>()
    private var settling = ""

    private fun move(p: Devnet.Pool, from: String, amtIn: BigInteger, amtOut: BigInteger) {
        swaps += Swap(settling, p.id, from, amtIn, if (p.a == from) p.b else p.a, amtOut)
        val protocol = amtIn * BigInteger.valueOf(FEE_PER_1000.toLong()) / BigInteger.valueOf(10_000)
        val t = when { p.id == BTCUSD && from != FRBTC -> TreasuryFfi.BTCUSD_FEE; from == "2:0" -> TreasuryFfi.DIESEL; else -> null }
        val kept = if (t != null) { fees.merge(t, protocol, BigInteger::add); amtIn - protocol } else amtIn
        if (p.a == from) { p.ra += kept; p.rb -= amtOut } else { p.rb += kept; p.ra -= amtOut }
    }

    /** The path from → to: the direct pool, else through frBTC. */
    private fun route(from: String, to: String): List<String> = when {
        pool(from, to) != null -> listOf(from, to)
        from != FRBTC && to != FRBTC && pool(from, FRBTC) != null && pool(FRBTC, to) != null -> listOf(from, FRBTC, to)
        else -> throw FfiException.Internal("no pool for ${Devnet.symbol(from)}/${Devnet.symbol(to)}")
    }

    private fun quote(path: List<String>, amt: BigInteger): BigInteger =
        path.zipWithNext().fold(amt) { a, (x, y) -> out(pool(x, y)!!, x, a) }

    /** Swaps along [path] in the pools; fails below [minOut]. */
    private fun swapNow(path: List<String>, amt: BigInteger, minOut: BigInteger): BigInteger {
        var a = amt
        path.zipWithNext().forEach { (x, y) -> val p = pool(x, y)!!; val o = out(p, x, a); move(p, x, a, o); a = o }
        if (a < minOut) throw FfiException.Internal("slippage: out $a below minimum $minOut")
        return a
    }

    private fun parsePath(from: String, to: String, swapPath: String): List<String> =
        swapPath.split(',').map { it.trim() }.filter { it.isNotEmpty() }.takeIf { it.size >= 2 } ?: route(from, to)

    private fun swapCall(n: FfiNetwork, f: Chain.From, from: String, to: String, path: List<String>, amtIn: BigInteger, minOut: BigInteger, rate: Float): Built {
        val est = quote(path, amtIn)
        if (est < minOut) throw FfiException.Internal("slippage: out $est below minimum $minOut")
        return exec(n, f, mapOf(from to amtIn), mapOf(to to est), rate) { swapNow(path, amtIn, minOut) }
    }

    fun default_alkane_swap_slippage_pct(): Double = SLIPPAGE_DEFAULT_PCT

    private const val SLIPPAGE_DEFAULT_PCT = 3.0

    fun fetch_pool_exists_tunnel(network: FfiNetwork, alkaneA: String, alkaneB: String): PoolExistsInfoFfi =
        pool(alkaneA, alkaneB).let { PoolExistsInfoFfi(it != null, it?.id ?: "") }

    fun quote_amm(pools: List<RealtimePool>, fromSym: String, toSym: String, fromId: String?, toId: String?, amountIn: Double): AmmQuote? {
        val from = fromId ?: if (fromSym == "BTC") FRBTC else return null
        val to = toId ?: if (toSym == "BTC") FRBTC else return null
        fun find(x: String, y: String) = pools.firstOrNull { (it.tokenA == x && it.tokenB == y) || (it.tokenA == y && it.tokenB == x) }
        val path = when {
            find(from, to) != null -> listOf(from, to)
            find(from, FRBTC) != null && find(FRBTC, to) != null -> listOf(from, FRBTC, to)
            else -> return null
        }
        var a = BigDecimal(amountIn).movePointRight(8).toBigInteger()
        var spot = BigDecimal.ONE
        path.zipWithNext().forEach { (x, y) ->
            val p = find(x, y)!!
            val (ri, ro) = (if (p.tokenA == x) p.reserveA to p.reserveB else p.reserveB to p.reserveA).let { it.first.toBigInteger() to it.second.toBigInteger() }
            if (ri.signum() <= 0) return null
            spot = spot * BigDecimal(ro).divide(BigDecimal(ri), 18, RoundingMode.DOWN)
            val inFee = a * BigInteger.valueOf(1000L - p.totalFeePer1000.toLong())
            a = ro * inFee / (ri * BigInteger.valueOf(1000) + inFee)
        }
        val outD = BigDecimal(a).movePointLeft(8)
        val ideal = BigDecimal(amountIn) * spot
        val impact = if (ideal.signum() > 0) ((ideal - outD) / ideal).toDouble() * 100 else 0.0
        return AmmQuote(outD.stripTrailingZeros().toPlainString(), spot.stripTrailingZeros().toPlainString(), "AMM",
            path.map { Devnet.symbol(it) }, impact.toFloat(), path)
    }

    fun estimate_alkane_swap(network: FfiNetwork, phrase: String, address: String, fromToken: AlkaneId, toToken: AlkaneId, swapPath: String,
                             amountIn: String, minAmountOut: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int): SwapQuote {
        val (from, to) = id(fromToken) to id(toToken)
        val b = swapCall(network, Chain.from(network, phrase, kind, subaccount), from, to, parsePath(from, to, swapPath), raw(amountIn), raw(minAmountOut), feeRateSatPerVb)
        return SwapQuote(b.ins.size.toUInt(), b.fee.toULong(), b.change.toULong(), minAmountOut, b.psbtHex, b.unsignedTxid)
    }

    fun swap_alkane(network: FfiNetwork, phrase: String, reviewedUnsignedTxid: String, fromToken: AlkaneId, toToken: AlkaneId, swapPath: String,
                    amountIn: String, minAmountOut: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): String {
        val (from, to) = id(fromToken) to id(toToken)
        val b = swapCall(network, Chain.from(network, phrase, kind, subaccount.toInt()), from, to, parsePath(from, to, swapPath), raw(amountIn), raw(minAmountOut), feeRateSatPerVb)
        reviewed(b, reviewedUnsignedTxid)
        return settle(network, b.tx)
    }

    // ---- the frBTC signer: wrap and unwrap ----

    fun fetch_frbtc_signer(network: FfiNetwork): FrbtcSigner =
        FrbtcSigner(formatHex(signerKey.pubKey.copyOfRange(1, 33)), signer(network).address)

    private fun wrapCall(n: FfiNetwork, f: Chain.From, sats: ULong, rate: Float): Built =
        exec(n, f, emptyMap(), mapOf(FRBTC to BigInteger.valueOf(sats.toLong())), rate, listOf(Ledger.script(n, signer(n).address) to sats.toLong()))

    fun estimate_wrap_btc(network: FfiNetwork, phrase: String, address: String, signerAddress: String, recipientAddress: String, amountSats: ULong,
                          feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int): WrapQuote {
        val b = wrapCall(network, Chain.from(network, phrase, kind, subaccount), amountSats, feeRateSatPerVb)
        return WrapQuote(b.fee.toULong(), b.change.toULong(), amountSats, b.psbtHex, b.ins.size.toUInt(), 0u, 0u, b.unsignedTxid)
    }

    fun wrap_btc_broadcast(network: FfiNetwork, phrase: String, address: String, signerAddress: String, recipientAddress: String, amountSats: ULong,
                           feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt, reviewedUnsignedTxid: String): String {
        val b = wrapCall(network, Chain.from(network, phrase, kind, subaccount.toInt()), amountSats, feeRateSatPerVb)
        reviewed(b, reviewedUnsignedTxid)
        return settle(network, b.tx)
    }

    private fun unwrapCall(n: FfiNetwork, f: Chain.From, to: String, amount: BigInteger, rate: Float): Built =
        exec(n, f, mapOf(FRBTC to amount), emptyMap(), rate, after = listOf(payout(n, to, amount.toLong())))

    fun estimate_unwrap_frbtc(network: FfiNetwork, phrase: String, address: String, signerAddress: String, btcRecipientAddress: String, amount: String,
                              feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int): UnwrapQuote {
        val b = unwrapCall(network, Chain.from(network, phrase, kind, subaccount), btcRecipientAddress, raw(amount), feeRateSatPerVb)
        return UnwrapQuote(b.fee.toULong(), b.change.toULong(), amount, b.psbtHex, b.ins.size.toUInt(), b.unsignedTxid)
    }

    fun unwrap_frbtc_broadcast(network: FfiNetwork, phrase: String, address: String, signerAddress: String, btcRecipientAddress: String, amount: String,
                               feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt, reviewedUnsignedTxid: String): String {
        val b = unwrapCall(network, Chain.from(network, phrase, kind, subaccount.toInt()), btcRecipientAddress, raw(amount), feeRateSatPerVb)
        reviewed(b, reviewedUnsignedTxid)
        return settle(network, b.tx)
    }

    // ---- chains: one transaction wraps (or unwraps) and calls the pool ----

    fun btc_to_alkane_single_tx_fits(network: FfiNetwork, buyToken: AlkaneId): Boolean = pool(FRBTC, id(buyToken)) != null

    private fun btcToAlkane(n: FfiNetwork, f: Chain.From, buy: String, sats: ULong, minOut: BigInteger, rate: Float): Built {
        val inFr = BigInteger.valueOf(sats.toLong())
        val path = route(FRBTC, buy)
        val est = quote(path, inFr)
        if (est < minOut) throw FfiException.Internal("slippage: out $est below minimum $minOut")
        return exec(n, f, emptyMap(), mapOf(buy to est), rate, listOf(Ledger.script(n, signer(n).address) to sats.toLong())) { swapNow(path, inFr, minOut) }
    }

    fun chained_btc_to_alkane_single_tx_prepare(network: FfiNetwork, phrase: String, address: String, buyToken: AlkaneId, wrapAmountSats: ULong,
                                                minSwapOut: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int,
                                                frbtcWrapPremiumUnits: ULong): ChainedSingleTxPreparation =
        btcToAlkane(network, Chain.from(network, phrase, kind, subaccount), id(buyToken), wrapAmountSats, raw(minSwapOut), feeRateSatPerVb)
            .let { ChainedSingleTxPreparation(formatHex(it.tx.serialize()), it.tx.txId.toString(), it.fee.toULong()) }

    private fun single(b: Built) = ChainedSwapPreparation(formatHex(b.tx.serialize()), "", b.tx.txId.toString(), "", b.fee.toULong(), 0u)

    fun chained_btc_to_alkane_prepare(network: FfiNetwork, phrase: String, address: String, buyToken: AlkaneId, wrapAmountSats: ULong, minSwapOut: String,
                                      feeRateSatPerVb: Float, parentFeeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int,
                                      frbtcWrapPremiumUnits: ULong): ChainedSwapPreparation =
        single(btcToAlkane(network, Chain.from(network, phrase, kind, subaccount), id(buyToken), wrapAmountSats, raw(minSwapOut), feeRateSatPerVb))

    fun chained_alkane_to_btc_prepare(network: FfiNetwork, phrase: String, address: String, fromToken: AlkaneId, amountIn: String, minFrbtcOut: String,
                                      feeRateSatPerVb: Float, parentFeeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int,
                                      btcRecipientAddress: String?): ChainedSwapPreparation {
        val f = Chain.from(network, phrase, kind, subaccount)
        val from = id(fromToken)
        val amt = raw(amountIn)
        val min = raw(minFrbtcOut)
        val path = route(from, FRBTC)
        val est = quote(path, amt)
        if (est < min) throw FfiException.Internal("slippage: out $est below minimum $min")
        val b = exec(network, f, mapOf(from to amt), emptyMap(), feeRateSatPerVb, after = listOf(payout(network, btcRecipientAddress ?: f.address, est.toLong()))) {
            swapNow(path, amt, min)
        }
        return single(b)
    }

    fun broadcast_chain_pair(network: FfiNetwork, tx1Hex: String, tx2Hex: String): ChainBroadcastResult {
        val t1 = settle(network, tx(tx1Hex))
        val t2 = if (tx2Hex.isBlank()) "" else settle(network, tx(tx2Hex))
        return ChainBroadcastResult(t1, t2, null)
    }

    private fun tx(hex: String) = try { Transaction.read(ByteBuffer.wrap(parseHex(hex.trim()))) } catch (e: Exception) {
        throw FfiException.Internal("not a raw transaction: ${e.message}")
    }

    // ---- liquidity ----

    private fun mint(p: Devnet.Pool?, a: BigInteger, b: BigInteger): BigInteger =
        if (p == null || supply(p).signum() == 0) (a * b).sqrt() else minOf(a * supply(p) / p.ra, b * supply(p) / p.rb)

    private fun addNow(tokenA: String, tokenB: String, a: BigInteger, b: BigInteger, min: BigInteger): BigInteger {
        val p = pool(tokenA, tokenB) ?: Devnet.Pool("2:${Devnet.pools.size + 1}", tokenA, tokenB, ZERO, ZERO).also { Devnet.pools += it; lpSupply[it.id] = ZERO }
        val (da, db) = if (p.a == tokenA) a to b else b to a
        val m = mint(p.takeIf { supply(it).signum() > 0 }, da, db)
        if (m < min || m.signum() <= 0) throw FfiException.Internal("slippage: mints $m LP, below minimum $min")
        p.ra += da; p.rb += db; lpSupply[p.id] = supply(p) + m
        return m
    }

    private fun addCall(n: FfiNetwork, f: Chain.From, tokenA: String, tokenB: String, a: BigInteger, b: BigInteger, rate: Float, min: BigInteger = ZERO,
                        btc: List<Pair<Script, Long>> = emptyList()): Built {
        val p = pool(tokenA, tokenB)
        val est = p?.let { mint(it, if (it.a == tokenA) a else b, if (it.a == tokenA) b else a) } ?: (a * b).sqrt()
        val lpId = p?.id ?: "2:${Devnet.pools.size + 1}"
        val spend = mapOf(tokenA to a, tokenB to b).filterKeys { !(btc.isNotEmpty() && it == FRBTC) }
        return exec(n, f, spend, mapOf(lpId to est), rate, btc) { addNow(tokenA, tokenB, a, b, min) }
    }

    /** What [p]'s reserves are worth at [usd] (per whole token, by id). */
    private fun tvl(p: Devnet.Pool, usd: Map<String, Double>) =
        listOf(p.a to p.ra, p.b to p.rb).sumOf { (t, r) -> BigDecimal(r).movePointLeft(Devnet.decimals(t)).toDouble() * (usd[t] ?: 0.0) }

    /** USD per whole LP of [p] at [usd]: its reserves' worth over its LP supply. */
    internal fun lpUsd(p: Devnet.Pool, usd: Map<String, Double>): Double =
        supply(p).takeIf { it.signum() > 0 }?.let { tvl(p, usd) / BigDecimal(it).movePointLeft(Devnet.decimals(p.id)).toDouble() } ?: 0.0

    /** The pools with their reserves, LP supply, fee and worth in USD (the price table home uses). */
    fun fetch_pools(network: FfiNetwork): List<PoolInfo> {
        val usd = Chain.usd_price_table(btcUsd(network), btcUsd(network), Devnet.realtimePools(), null)
        return Devnet.pools.map { p ->
            PoolInfo(p.id, "${Devnet.symbol(p.a)}/${Devnet.symbol(p.b)}", p.a, p.b, p.ra.toString(), p.rb.toString(), supply(p).toString(), tvl(p, usd),
                0.0, 0.0, 0.0, FEE_PER_1000.toUInt())
        }
    }

    /** The LP tokens of pool [poolId] in circulation. */
    fun fetch_pool_lp_supply_tunnel(network: FfiNetwork, poolId: String): String =
        (Devnet.pools.firstOrNull { it.id == poolId } ?: throw FfiException.Internal("no pool $poolId")).let { supply(it).toString() }

    /** An alkane's supply: what the chain's unspent outputs hold (the contracts' outputs included). */
    fun fetch_alkane_total_supply_tunnel(network: FfiNetwork, alkaneId: String): String {
        val spent = Ledger.spent()
        val held = Ledger.alkanes.filterKeys { it !in spent && Ledger.txs[it.substringBefore(':')]?.net == Keys.net(network) }
            .values.fold(ZERO) { s, m -> s + (m[alkaneId] ?: ZERO) }
        return held.toString()
    }

    fun compute_create_pool_lp_mint(amountA: String, amountB: String): String = (raw(amountA) * raw(amountB)).sqrt().toString()

    fun estimate_alkane_create_pool(network: FfiNetwork, phrase: String, address: String, tokenA: AlkaneId, amountA: String, tokenB: AlkaneId, amountB: String,
                                    feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int): AlkaneExecuteQuote =
        addCall(network, Chain.from(network, phrase, kind, subaccount), id(tokenA), id(tokenB), raw(amountA), raw(amountB), feeRateSatPerVb).quote()

    fun create_pool_alkane(network: FfiNetwork, phrase: String, reviewedUnsignedTxid: String, tokenA: AlkaneId, amountA: String, tokenB: AlkaneId,
                           amountB: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): String {
        val b = addCall(network, Chain.from(network, phrase, kind, subaccount.toInt()), id(tokenA), id(tokenB), raw(amountA), raw(amountB), feeRateSatPerVb)
        reviewed(b, reviewedUnsignedTxid)
        return settle(network, b.tx)
    }

    private fun Built.quote() = AlkaneExecuteQuote(ins.size.toUInt(), fee.toULong(), change.toULong(), psbtHex, unsignedTxid)

    fun chained_btc_to_alkane_create_pool_two_tx_prepare(network: FfiNetwork, phrase: String, address: String, tokenB: AlkaneId, wrapAmountSats: ULong,
                                                         tokenBAmountRaw: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int,
                                                         frbtcWrapPremiumUnits: ULong): CreatePoolTwoTxBundleFfi {
        val b = addCall(network, Chain.from(network, phrase, kind, subaccount), FRBTC, id(tokenB), BigInteger.valueOf(wrapAmountSats.toLong()),
            raw(tokenBAmountRaw), feeRateSatPerVb, btc = listOf(Ledger.script(network, signer(network).address) to wrapAmountSats.toLong()))
        return CreatePoolTwoTxBundleFfi(formatHex(b.tx.serialize()), b.tx.txId.toString(), "", "", b.fee.toULong(), 0u, 0u)
    }

    fun chained_btc_to_alkane_add_liquidity_prepare(network: FfiNetwork, phrase: String, address: String, tokenB: AlkaneId, wrapAmountSats: ULong,
                                                    amountBSubunits: String, minASubunits: String, minBSubunits: String, deadlineBlock: ULong,
                                                    feeRateSatPerVb: Float, parentFeeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int,
                                                    frbtcWrapPremiumUnits: ULong): ChainedSwapPreparation {
        if (Ledger.height.toULong() > deadlineBlock) throw FfiException.Internal("deadline block $deadlineBlock passed")
        return single(addCall(network, Chain.from(network, phrase, kind, subaccount), FRBTC, id(tokenB), BigInteger.valueOf(wrapAmountSats.toLong()),
            raw(amountBSubunits), feeRateSatPerVb, btc = listOf(Ledger.script(network, signer(network).address) to wrapAmountSats.toLong())))
    }

    /** Burns [lp] of [p]: both reserves shrink by the LP share. */
    private fun removeShares(p: Devnet.Pool, lp: BigInteger): Pair<BigInteger, BigInteger> {
        val s = supply(p)
        if (s.signum() <= 0 || lp > s) throw FfiException.Internal("insufficient lp supply")
        return p.ra * lp / s to p.rb * lp / s
    }

    private fun removeNow(p: Devnet.Pool, lp: BigInteger) {
        val (a, b) = removeShares(p, lp)
        p.ra -= a; p.rb -= b; lpSupply[p.id] = supply(p) - lp
    }

    private fun removeCall(n: FfiNetwork, f: Chain.From, params: RemoveLiquidityParams): Built {
        val p = pool(id(params.tokenA), id(params.tokenB))?.takeIf { it.id == id(params.lpToken) } ?: throw FfiException.Internal("no pool ${id(params.lpToken)}")
        val lp = raw(params.lpAmount)
        val (a, b) = removeShares(p, lp)
        val (outA, outB) = if (p.a == id(params.tokenA)) a to b else b to a
        if (outA < raw(params.amountAMin) || outB < raw(params.amountBMin)) throw FfiException.Internal("slippage: out $outA/$outB below minimum")
        return exec(n, f, mapOf(p.id to lp), mapOf(id(params.tokenA) to outA, id(params.tokenB) to outB), params.feeRateSatPerVb) { removeNow(p, lp) }
    }

    fun estimate_remove_liquidity(network: FfiNetwork, phrase: String, params: RemoveLiquidityParams): RemoveLiquidityQuote =
        removeCall(network, Chain.from(network, phrase, params.kind, params.subaccount.toInt()), params)
            .let { RemoveLiquidityQuote(it.fee.toULong(), it.change.toULong(), params.lpAmount, it.psbtHex, it.ins.size.toUInt(), it.unsignedTxid) }

    fun remove_liquidity_broadcast(network: FfiNetwork, phrase: String, params: RemoveLiquidityParams, reviewedUnsignedTxid: String): String {
        val b = removeCall(network, Chain.from(network, phrase, params.kind, params.subaccount.toInt()), params)
        reviewed(b, reviewedUnsignedTxid)
        return settle(network, b.tx)
    }

    fun chained_alkane_remove_liquidity_to_btc_prepare(network: FfiNetwork, phrase: String, params: ChainedRemoveLiquidityToBtcParams): ChainedSwapPreparation {
        val f = Chain.from(network, phrase, params.kind, params.subaccount.toInt())
        val p = Devnet.pools.firstOrNull { it.id == id(params.lpToken) } ?: throw FfiException.Internal("no pool ${id(params.lpToken)}")
        val lp = raw(params.lpAmount)
        val (a, b) = removeShares(p, lp)
        val (fr, other) = if (p.a == FRBTC) a to b else b to a
        if (fr < raw(params.amountAMin) || other < raw(params.amountBMin)) throw FfiException.Internal("slippage: out $fr/$other below minimum")
        val bt = exec(network, f, mapOf(p.id to lp), mapOf(id(params.tokenB) to other), params.feeRateSatPerVb,
            after = listOf(payout(network, params.btcRecipientAddress ?: f.address, fr.toLong()))) { removeNow(p, lp) }
        return single(bt)
    }

    // ---- two-input calls (add liquidity) and single-input calls (vaults) ----

    private fun twoInput(p: AlkaneExecuteTwoInputParams): Built {
        val f = Chain.from(p.network, p.phrase, p.kind, p.subaccount.toInt())
        if (p.opcode != "1") throw FfiException.Internal("opcode ${p.opcode} of ${id(p.target)} is not served")
        val min = if (id(p.target) == BTCUSD) p.paramsCsv.substringBefore(',').toBigIntegerOrNull() ?: ZERO else ZERO
        return addCall(p.network, f, id(p.inputTokenA), id(p.inputTokenB), raw(p.inputAmountA), raw(p.inputAmountB), p.feeRateSatPerVb, min)
    }

    fun estimate_alkane_execute_two_input(params: AlkaneExecuteTwoInputParams): AlkaneExecuteQuote = twoInput(params).quote()

    fun execute_alkane_two_input(params: AlkaneExecuteTwoInputParams, reviewedUnsignedTxid: String): String {
        val b = twoInput(params)
        reviewed(b, reviewedUnsignedTxid)
        return settle(params.network, b.tx)
    }

    /** A vault: opcode 1 deposits [inputToken] for vault shares 1:1, opcode 2 returns shares for the deposited token. */
    private fun vaultCall(n: FfiNetwork, f: Chain.From, target: String, opcode: String, input: String, amt: BigInteger, rate: Float): Built = when (opcode) {
        "1" -> exec(n, f, mapOf(input to amt), mapOf(target to amt), rate) { vaultUnderlying[target] = input }
        "2" -> exec(n, f, mapOf(target to amt), mapOf((vaultUnderlying[target] ?: throw FfiException.Internal("vault $target holds no deposits")) to amt), rate)
        else -> throw FfiException.Internal("opcode $opcode of $target is not served")
    }

    fun estimate_alkane_execute(network: FfiNetwork, phrase: String?, address: String, target: AlkaneId, opcode: String, paramsCsv: String,
                                inputToken: AlkaneId, inputAmount: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): AlkaneExecuteQuote =
        vaultCall(network, Chain.from(network, phrase ?: throw FfiException.Internal("no phrase"), kind, subaccount.toInt()), id(target), opcode,
            id(inputToken), raw(inputAmount), feeRateSatPerVb).quote()

    fun execute_alkane(network: FfiNetwork, phrase: String, reviewedUnsignedTxid: String, target: AlkaneId, opcode: String, paramsCsv: String,
                       inputToken: AlkaneId, inputAmount: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): String {
        val b = vaultCall(network, Chain.from(network, phrase, kind, subaccount.toInt()), id(target), opcode, id(inputToken), raw(inputAmount), feeRateSatPerVb)
        reviewed(b, reviewedUnsignedTxid)
        return settle(network, b.tx)
    }

    // ---- the BTCUSD pool (frBTC / frUSD) ----

    /** The BTCUSD pool of the devnet, opened by its deployer with 10 frBTC against 1,000,000 frUSD on first use; no other chain has one. */
    private fun btcusd(n: FfiNetwork): Devnet.Pool = Devnet.pools.firstOrNull { it.id == BTCUSD && it.b == frusd(n) }
        ?: if (n == FfiNetwork.DEVNET && Devnet.devnet_is_ready())
            Devnet.Pool(BTCUSD, FRBTC, frusd(n), BigInteger.valueOf(10_00000000L), BigInteger.valueOf(1_000_000_00000000L)).also { Devnet.pools += it }
        else throw FfiException.Internal("no BTCUSD pool on ${n.name.lowercase()}")

    /** USD per whole BTC: the BTCUSD pool's mid price (frBTC and frUSD both have 8 decimals). */
    internal fun btcUsd(n: FfiNetwork): Double = runCatching { btcusd(n) }.getOrNull()?.let { p -> if (p.a == FRBTC) p.rb.toDouble() / p.ra.toDouble() else p.ra.toDouble() / p.rb.toDouble() } ?: 0.0

    private fun assetId(n: FfiNetwork, a: BtcusdAsset) = if (a == BtcusdAsset.FRUSD) frusd(n) else FRBTC

    private fun slipMin(v: BigInteger, bps: UInt) = v * BigInteger.valueOf(10_000L - bps.toLong().coerceIn(0, 10_000)) / BigInteger.valueOf(10_000)

    fun quote_btcusd_swap(network: FfiNetwork, sell: BtcusdAsset, buy: BtcusdAsset, amountIn: String, slippageBps: UInt): BtcusdSwapQuoteFfi {
        val p = btcusd(network)
        val from = assetId(network, sell)
        val amt = raw(amountIn)
        if (from == assetId(network, buy)) return BtcusdSwapQuoteFfi(BtcusdQuoteStatus.UNQUOTABLE, amountIn, "0", "0", "0", "", 0u, 0u, 0.0, null, "same asset")
        val o = out(p, from, amt)
        val (ri, ro) = if (p.a == from) p.ra to p.rb else p.rb to p.ra
        val ideal = BigDecimal(amt) * BigDecimal(ro) / BigDecimal(ri)
        val impact = if (ideal.signum() > 0) ((ideal - BigDecimal(o)) / ideal).toDouble() else 0.0
        val min = slipMin(o, slippageBps)
        return BtcusdSwapQuoteFfi(BtcusdQuoteStatus.OK, amountIn, o.toString(), o.toString(), min.toString(), min.toString(), 0u, 0u, impact,
            Ledger.height.toULong(), "")
    }

    private fun btcusdSwap(n: FfiNetwork, f: Chain.From, from: String, amt: BigInteger, minDy: BigInteger, rate: Float, wrapSats: Long?, unwrapTo: String?): Built {
        val p = btcusd(n)
        val to = if (p.a == from) p.b else p.a
        val o = out(p, from, amt)
        if (o < minDy) throw FfiException.Internal("slippage: out $o below minimum $minDy")
        val apply = { val x = out(p, from, amt); if (x < minDy) throw FfiException.Internal("slippage: out $x below minimum $minDy"); move(p, from, amt, x) }
        return when {
            wrapSats != null -> exec(n, f, emptyMap(), mapOf(to to o), rate, listOf(Ledger.script(n, signer(n).address) to wrapSats), apply = apply)
            unwrapTo != null -> exec(n, f, mapOf(from to amt), emptyMap(), rate, after = listOf(payout(n, unwrapTo, o.toLong())), apply = apply)
            else -> exec(n, f, mapOf(from to amt), mapOf(to to o), rate, apply = apply)
        }
    }

    private fun Built.single1() = ChainedSingleTxPreparation(formatHex(tx.serialize()), tx.txId.toString(), fee.toULong())

    fun btcusd_btc_to_frusd_prepare(network: FfiNetwork, phrase: String, address: String, wrapAmountSats: ULong, minDy: String, feeRateSatPerVb: Float,
                                    kind: FfiAddressKind, subaccount: Int): ChainedSingleTxPreparation =
        btcusdSwap(network, Chain.from(network, phrase, kind, subaccount), FRBTC, BigInteger.valueOf(wrapAmountSats.toLong()), raw(minDy),
            feeRateSatPerVb, wrapAmountSats.toLong(), null).single1()

    fun btcusd_frusd_to_btc_prepare(network: FfiNetwork, phrase: String, address: String, amountIn: String, minDy: String, feeRateSatPerVb: Float,
                                    kind: FfiAddressKind, subaccount: Int): ChainedSingleTxPreparation {
        val f = Chain.from(network, phrase, kind, subaccount)
        return btcusdSwap(network, f, frusd(network), raw(amountIn), raw(minDy), feeRateSatPerVb, null, f.address).single1()
    }

    fun btcusd_exchange_prepare(network: FfiNetwork, phrase: String, address: String, sell: BtcusdAsset, amountIn: String, minDy: String,
                                feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int): ChainedSingleTxPreparation =
        btcusdSwap(network, Chain.from(network, phrase, kind, subaccount), assetId(network, sell), raw(amountIn), raw(minDy), feeRateSatPerVb, null, null).single1()

    fun btcusd_paired_amount(network: FfiNetwork, leader: BtcusdAsset, amount: String): String {
        val p = btcusd(network)
        val lead = assetId(network, leader)
        val (rl, ro) = if (p.a == lead) p.ra to p.rb else p.rb to p.ra
        return (raw(amount) * ro / rl).toString()
    }

    fun estimate_btcusd_add_liquidity(network: FfiNetwork, frbtcAmount: ULong, frusdAmount: ULong, slippageBps: UInt): BtcusdAddLiquidityFfi {
        val p = btcusd(network)
        val m = mint(p, BigInteger.valueOf(frbtcAmount.toLong()), BigInteger.valueOf(frusdAmount.toLong()))
        return BtcusdAddLiquidityFfi(BtcusdAddLiquidityKind.OK, frbtcAmount.toString(), frusdAmount.toString(), m.toString(), m.toString(), "0",
            slipMin(m, slippageBps).toString(), supply(p).toString(), "")
    }

    fun estimate_btcusd_remove_liquidity(network: FfiNetwork, lpAmount: String): BtcusdRemoveLiquidityFfi {
        val p = btcusd(network)
        val (a, b) = removeShares(p, raw(lpAmount))
        return BtcusdRemoveLiquidityFfi(BtcusdQuoteStatus.OK, a.toString(), b.toString(), supply(p).toString(), Ledger.height.toULong(), "")
    }

    fun btcusd_remove_liquidity_prepare(network: FfiNetwork, phrase: String, address: String, lpAmount: String, slippageBps: UInt, feeRateSatPerVb: Float,
                                        kind: FfiAddressKind, subaccount: Int): BtcusdRemovePreparation {
        val p = btcusd(network)
        val lp = raw(lpAmount)
        val (a, b) = removeShares(p, lp)
        val bt = exec(network, Chain.from(network, phrase, kind, subaccount), mapOf(p.id to lp), mapOf(p.a to a, p.b to b), feeRateSatPerVb) { removeNow(p, lp) }
        return BtcusdRemovePreparation(BtcusdQuoteStatus.OK, a.toString(), b.toString(), slipMin(a, slippageBps).toString(), slipMin(b, slippageBps).toString(),
            formatHex(bt.tx.serialize()), bt.tx.txId.toString(), bt.fee.toULong(), "")
    }

    fun fetch_btcusd_lp_position(network: FfiNetwork, lpBalance: String): BtcusdLpPositionFfi {
        val p = btcusd(network)
        val lp = lpBalance.toBigIntegerOrNull() ?: ZERO
        val s = supply(p)
        val (a, b) = if (s.signum() > 0) p.ra * lp / s to p.rb * lp / s else ZERO to ZERO
        val usd = BigDecimal(b).movePointLeft(8).toDouble() * 2
        return BtcusdLpPositionFfi(lp.signum() > 0, lp.toString(), s.toString(), p.ra.toString(), p.rb.toString(),
            if (s.signum() > 0) (lp * BigInteger.valueOf(10_000) / s).toInt() else 0, a.toString(), b.toString(), usd)
    }

    fun fetch_btc_usd_pool_state(network: FfiNetwork): BtcUsdPoolStateFfi {
        val p = btcusd(network)
        val usdPerBtc = BigDecimal(p.rb).divide(BigDecimal(p.ra), 2, RoundingMode.DOWN)
        return BtcUsdPoolStateFfi(true, p.a, p.b, p.ra.toString(), p.rb.toString(), supply(p).toString(), usdPerBtc.toPlainString(),
            usdPerBtc.movePointRight(8).toBigInteger().toString(), (p.ra + p.rb).toString(), 0u, false)
    }

    fun btcusd_amount_usd_value(amountRaw: String, totalSupply: String, frusdReserve: String, frbtcReserve: String, usdPerBtc: String): Double {
        val s = totalSupply.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return 0.0
        val share = (amountRaw.toBigDecimalOrNull() ?: BigDecimal.ZERO).divide(s, 18, RoundingMode.DOWN)
        val usd = (frusdReserve.toBigDecimalOrNull() ?: BigDecimal.ZERO).movePointLeft(8) +
            (frbtcReserve.toBigDecimalOrNull() ?: BigDecimal.ZERO).movePointLeft(8) * (usdPerBtc.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        return (share * usd).toDouble()
    }

    /** BTCUSD (the pool's LP, 18 decimals) for [frusdFee] of the fee treasury: that frUSD's share of the pool's worth, twice its frUSD side. */
    internal fun btcusdFeeLp(n: FfiNetwork, frusdFee: BigInteger): BigInteger =
        if (frusdFee.signum() <= 0) ZERO else btcusd(n).let { frusdFee * supply(it) / (BigInteger.TWO * it.rb) }

    /** A BTCUSD fee claim: the treasury's [frusdFee] goes into the pool and [lp] is minted against it. */
    internal fun btcusdFeeMint(n: FfiNetwork, frusdFee: BigInteger, lp: BigInteger) {
        val p = btcusd(n)
        p.rb += frusdFee; lpSupply[p.id] = supply(p) + lp
    }

    // ---- DIESEL fees: a sponsor funds the BTC fee of the wallet's call, the call pays it back in DIESEL at the pool price ----

    /** The DIESEL charge the next [exec] carries to the sponsor (set while a fee session builds its call). */
    private var charge: Pair<Script, BigInteger>? = null
    private val sponsorKey by lazy { ECKey.fromPrivate(sha("stand-in DIESEL fee sponsor")) }
    private fun sponsor(n: FfiNetwork) = Chain.From(sponsorKey, FfiAddressKind.TAPROOT_P2TR, Keys.address(sponsorKey, FfiAddressKind.TAPROOT_P2TR, n).toString())
    private var floats = 0L

    /** A fee session: [build] makes the wallet's call (from its keys) once the sponsor's funding is on the chain. */
    class FeeSession internal constructor(val n: FfiNetwork, val home: String, val rate: Float, internal val build: (Chain.From) -> Built) : NativeObject {
        var step = ""
        var fund = 0L
        var estimate: BigInteger = BigInteger.ZERO
        var ceiling: BigInteger = BigInteger.ZERO
        var preview = ""
    }

    private fun dieselFailure(code: String, message: String, id: String? = null) =
        FfiException.DieselFee(org.json.JSONObject().put("code", code).put("message", message).put("id", id ?: org.json.JSONObject.NULL).toString())

    /** DIESEL (raw) per sat: the DIESEL/frBTC pool's price. */
    private fun dieselPerSat(): BigDecimal = pool(DIESEL, FRBTC)?.let { p ->
        val (rd, rf) = if (p.a == DIESEL) p.ra to p.rb else p.rb to p.ra
        if (rd.signum() > 0 && rf.signum() > 0) BigDecimal(rd).divide(BigDecimal(rf), 18, RoundingMode.DOWN) else null
    } ?: throw dieselFailure("unavailable", "no DIESEL price: the DIESEL/frBTC pool is missing or empty")

    /** The DIESEL for [sats] of fees at [price], 1% over. */
    private fun dieselFor(sats: Long, price: BigDecimal) =
        (BigDecimal(sats) * price * BigDecimal("1.01")).setScale(0, RoundingMode.UP).toBigInteger()

    /** The sponsor's float on [n]: topped up from outside the chain (a coinbase) when it holds less than [need]. */
    private fun float(n: FfiNetwork, need: Long) {
        val s = sponsor(n)
        if (Ledger.unspent(n, s.address).sumOf { it.value } >= need) return
        floats++
        val tx = Transaction.coinbase(byteArrayOf(9) + ByteArray(8) { (floats shr (8 * it)).toByte() })
        tx.addOutput(org.bitcoinj.base.Coin.valueOf(maxOf(need, 10_000_000L)), Ledger.script(n, s.address))
        Ledger.accept(n, tx)
    }

    /** The sponsor pays [fund] sats to the wallet, then the wallet's call is built carrying its DIESEL charge. */
    private fun fundAndBuild(s: FeeSession, f: Chain.From, fund: Long, price: BigDecimal): Pair<BigInteger, Built> {
        val ft = Chain.build(s.n, sponsor(s.n), listOf(Ledger.script(s.n, s.home) to fund), s.rate)
        Ledger.accept(s.n, ft.tx)
        val due = dieselFor(fund + ft.fee, price)
        charge = Ledger.script(s.n, sponsor(s.n).address) to due
        return try { due to s.build(f) } finally { charge = null }
    }

    private object Rollback : RuntimeException()

    /** Runs [f] against the chain and leaves the chain (and the posted calls) as they were. */
    private fun <T> dryRun(f: () -> T): T {
        val posts = Ledger.posts
        val keys = HashSet(effects.keys)
        var out: Result<T>? = null
        try { Ledger.atomically { out = runCatching(f); throw Rollback } } catch (_: Rollback) {}
        Ledger.posts = posts
        effects.keys.retainAll(keys)
        return out!!.getOrThrow()
    }

    /** A failure of the wallet's call, as the session reports it. */
    private fun failureOf(e: Throwable): Throwable = when {
        e is FfiException.DieselFee -> e
        e.message.orEmpty().startsWith("insufficient diesel") -> dieselFailure("not_enough_alkane", e.message.orEmpty(), DIESEL)
        e.message.orEmpty().startsWith("slippage") -> dieselFailure("price_moved", e.message.orEmpty())
        e is FfiException -> dieselFailure("build", e.message.orEmpty())
        else -> e
    }

    /** Prices [s]: the smallest funding that covers its call's fee (tried on a copy of the chain), and the DIESEL it costs. */
    private fun priced(s: FeeSession): FeeSession {
        val price = dieselPerSat()
        // The preview is signed with a throwaway key of the same kind: same size, same fee as the wallet's.
        val probe = Chain.From(ECKey(), FfiAddressKind.TAPROOT_P2TR, s.home)
        var fund = 2 * Ledger.DUST + kotlin.math.ceil(s.rate * 200.0).toLong()
        s.step = "quoting"
        while (true) {
            float(s.n, fund + 100_000)
            val r = try { dryRun { fundAndBuild(s, probe, fund, price) } } catch (e: FfiException) {
                if (!e.message.orEmpty().startsWith("insufficient btc") || fund > 10_000_000) throw failureOf(e)
                fund += Ledger.DUST + kotlin.math.ceil(s.rate * 100.0).toLong(); continue
            }
            s.fund = fund; s.estimate = r.first; s.ceiling = r.first * BigInteger.valueOf(110) / BigInteger.valueOf(100)
            s.preview = org.json.JSONObject().put("estimate", s.estimate.toString()).put("ceiling", s.ceiling.toString()).put("fee_target_sats", fund)
                .put("rate_sat_vb", kotlin.math.ceil(s.rate.toDouble()).toLong()).put("diesel_decimals", 8).put("base_psbt_hex", r.second.psbtHex)
                .put("price_source", "pool ${pool(DIESEL, FRBTC)!!.id}").toString()
            s.step = ""
            return s
        }
    }

    fun overlay_warm_up(stateDir: String) { java.io.File(stateDir).mkdirs() }

    /** The sponsor serves while DIESEL has a price (a DIESEL/frBTC pool with reserves). */
    fun diesel_fee_availability(stateDir: String): String = runCatching { dieselPerSat() }.isSuccess.let {
        org.json.JSONObject().put("available", it).put("reason", if (it) "" else "no DIESEL price: the DIESEL/frBTC pool is missing or empty").toString()
    }

    fun dieselfeesession_start(network: FfiNetwork, actionJson: String, homeAddress: String, rateSatVb: Double): FeeSession {
        val a = org.json.JSONObject(actionJson)
        val rate = rateSatVb.toFloat()
        fun str(k: String) = a.optString(k).ifEmpty { throw dieselFailure("build", "action without $k") }
        val build: (Chain.From) -> Built = when (a.optString("kind")) {
            "swap" -> {
                val path = (0 until a.getJSONArray("path").length()).map { a.getJSONArray("path").getString(it) };
                { f -> swapCall(network, f, path.first(), path.last(), path, raw(str("amount_in")), raw(str("min_out")), rate) }
            }
            "wrap" -> { f -> wrapCall(network, f, a.getLong("sats").toULong(), rate) }
            "unwrap" -> { f -> unwrapCall(network, f, str("payout_to"), raw(str("amount")), rate) }
            "btcusd_exchange" -> {
                val sell = if (str("sell") == "frusd") frusd(network) else FRBTC;
                { f -> btcusdSwap(network, f, sell, raw(str("amount_in")), raw(str("min_dy")), rate, null, null) }
            }
            "btc_send" -> { f -> exec(network, f, emptyMap(), emptyMap(), rate, dest = Ledger.script(network, str("to")), destSats = a.getLong("sats")) }
            "alkane_send" -> { f -> exec(network, f, mapOf(str("id") to raw(str("amount"))), emptyMap(), rate, dest = Ledger.script(network, str("to"))) }
            else -> throw dieselFailure("unavailable", "no DIESEL fee for a ${a.optString("kind")} call")
        }
        return priced(FeeSession(network, homeAddress, rate, build))
    }

    /** A lending call whose fee is paid in DIESEL. */
    fun start_tundra_diesel(network: FfiNetwork, marketId: String, action: TundraDieselActionFfi, homeAddress: String, feeRateSatPerVb: Double): FeeSession =
        priced(FeeSession(network, homeAddress, feeRateSatPerVb.toFloat()) { f -> Tundra.dieselCall(network, f, marketId, action, feeRateSatPerVb.toFloat()) })

    fun dieselfeesession_preview_json(self: FeeSession): String = self.preview

    fun dieselfeesession_step(self: FeeSession): String = self.step

    /** Funds, signs and broadcasts the session's call with the wallet's keys; the charge may not pass the quoted ceiling. */
    fun dieselfeesession_approve(self: FeeSession, phrase: String, subaccount: UInt): String {
        val s = self
        val f = Chain.from(s.n, phrase, FfiAddressKind.TAPROOT_P2TR, subaccount.toInt())
        if (f.address != s.home) throw dieselFailure("stage", "the session was opened for ${s.home}, not ${f.address}")
        try {
            val price = dieselPerSat()
            s.step = "funding"
            float(s.n, s.fund + 100_000)
            return Ledger.atomically {
                val (due, b) = fundAndBuild(s, f, s.fund, price)
                if (due > s.ceiling) throw dieselFailure("price_moved", "the fee now costs $due DIESEL, above the quoted ${s.ceiling}")
                s.step = "broadcasting"
                settle(s.n, b.tx)
            }
        } catch (e: Throwable) {
            throw failureOf(e)
        } finally { s.step = "" }
    }

    /** [dieselfeesession_approve] as a reply: the txid, or the failure and whether BTC is still a way to pay. */
    fun fee_session_approve(session: FeeSession, phrase: String, subaccount: UInt): FeeApproveFfi = try {
        FeeApproveFfi(dieselfeesession_approve(session, phrase, subaccount), null, null, false, emptyList())
    } catch (e: FfiException.DieselFee) {
        val j = org.json.JSONObject(e.v1)
        FeeApproveFfi(null, FeeFailureFfi(j.getString("code"), j.getString("message"), j.optString("id").takeIf { !j.isNull("id") }),
            null, j.getString("code") != "unknown_after_fund", emptyList())
    }

    fun diesel_btcusd_exchange_action_json(sell: BtcusdAsset, amountIn: String, minDy: String): String =
        org.json.JSONObject().put("kind", "btcusd_exchange").put("sell", sell.name.lowercase()).put("amount_in", amountIn).put("min_dy", minDy).toString()

    // ---- decode ----

    fun simulate_tx(network: FfiNetwork, txHex: String): SimulatedTx {
        val t = tx(txHex)
        val ins = t.inputs.filter { !it.isCoinBase }.map { Ledger.output(Ledger.key(it.outpoint)) to it }
        val fee = (ins.sumOf { it.first?.value ?: 0L } - t.outputSum.value).coerceAtLeast(0)
        return SimulatedTx(t.txId.toString(), fee.toULong(), t.messageSize().toUInt(),
            ins.map { (u, i) -> SimulatedInput(i.outpoint.hash().toString(), i.outpoint.index().toUInt(), (u?.value ?: 0L).toULong(),
                u?.let { runCatching { it.out.scriptPubKey.getToAddress(Keys.net(network)).toString() }.getOrDefault("") } ?: "") },
            t.outputs.map { o -> SimulatedOutput(o.index.toUInt(), o.value.value.toULong(),
                runCatching { o.scriptPubKey.getToAddress(Keys.net(network)).toString() }.getOrDefault(""),
                o.scriptPubKey.scriptType?.name?.lowercase() ?: "unknown", "") },
            null, emptyList(), emptyList(), emptyList(), "ok")
    }
}

/** The DIESEL and BTCUSD-fee treasuries: their claimable protocol fees and the wallet's claims of them (the BTCUSD fee's frUSD is claimed as BTCUSD). */
object Treasuries {
    private class Claim(val prepared: TreasuryClaimPreparedFfi, var settled: Boolean = false)
    private val claims = HashMap<Pair<FfiNetwork, TreasuryFfi>, Claim>()

    private fun token(n: FfiNetwork, t: TreasuryFfi) = if (t == TreasuryFfi.DIESEL) "2:0" else Amm.BTCUSD

    /** The claimable amount in [token]'s units. */
    private fun claimable(n: FfiNetwork, t: TreasuryFfi, owed: BigInteger) = if (t == TreasuryFfi.DIESEL) owed else Amm.btcusdFeeLp(n, owed)

    fun pool_get_diesel_treasury(network: FfiNetwork): DieselTreasuryFfi =
        DieselTreasuryFfi((Amm.fees[TreasuryFfi.DIESEL] ?: BigInteger.ZERO).toString(), true, false)

    fun pool_get_btcusd_fee_treasury(network: FfiNetwork): BtcUsdFeeTreasuryFfi =
        BtcUsdFeeTreasuryFfi(claimable(network, TreasuryFfi.BTCUSD_FEE, Amm.fees[TreasuryFfi.BTCUSD_FEE] ?: BigInteger.ZERO).toString(), true, false)

    /** A claim of the whole claimable amount: the listed recipients get theirs (and their BTC seed), the claimer the rest. */
    private fun prepare(n: FfiNetwork, t: TreasuryFfi, phrase: String, kind: FfiAddressKind, sub: UInt, recipients: List<Triple<String, String, ULong>>,
                        rate: Float): TreasuryClaimPreparedFfi {
        val owed = Amm.fees[t] ?: BigInteger.ZERO
        val total = claimable(n, t, owed)
        if (total.signum() <= 0) throw FfiException.Internal("nothing to claim")
        val f = Chain.from(n, phrase, kind, sub.toInt())
        val id = token(n, t)
        val pay = recipients.map { (a, amt, seed) -> Triple(a, amt.trim().toBigIntegerOrNull() ?: throw FfiException.Internal("invalid amount: $amt"), seed) }
        val rest = total - pay.fold(BigInteger.ZERO) { s, r -> s + r.second }
        if (rest.signum() < 0) throw FfiException.Internal("claim exceeds the treasury: ${total - rest} of $total")
        val outs = listOf(Ledger.script(n, f.address) to Ledger.DUST) + pay.map { Ledger.script(n, it.first) to maxOf(Ledger.DUST, it.third.toLong()) }
        val credit = mapOf(0 to mapOf(id to rest)) + pay.mapIndexed { i, r -> i + 1 to mapOf(id to r.second) }.toMap()
        val b = Chain.build(n, f, outs, rate)
        Amm.register(b, credit.filterValues { m -> m.values.all { it.signum() > 0 } }) {
            if (t == TreasuryFfi.BTCUSD_FEE) Amm.btcusdFeeMint(n, owed, total)
            Amm.fees[t] = (Amm.fees[t] ?: BigInteger.ZERO) - owed
        }
        val rows = listOf(UiRowFfi(UiTextFfi("swap_home_review_receive", emptyList()), UiTextFfi("swap_home_pair_amount_format",
            listOf(BigDecimal(total).movePointLeft(Devnet.decimals(id)).toPlainString(), Devnet.symbol(id))), UiToneFfi.ACCENT),
            UiRowFfi(UiTextFfi("swap_home_review_fee", emptyList()), UiTextFfi("swap_home_pair_amount_format", listOf(b.fee.toString(), "sats")), UiToneFfi.NORMAL))
        return TreasuryClaimPreparedFfi(formatHex(b.tx.serialize()), b.tx.txId.toString(), b.fee.toULong(), b.tx.vsize.toULong(), rows, emptyList())
    }

    private fun broadcast(n: FfiNetwork, t: TreasuryFfi, p: TreasuryClaimPreparedFfi): String =
        Amm.settle(n, Transaction.read(ByteBuffer.wrap(parseHex(p.txHex)))).also { claims[n to t] = Claim(p) }

    fun diesel_treasury_prepare(network: FfiNetwork, phrase: String, kind: FfiAddressKind, subaccount: UInt, dsigilAmount: String,
                                recipients: List<DieselClaimRecipientFfi>, feeRateSatPerVb: Float): TreasuryClaimPreparedFfi =
        prepare(network, TreasuryFfi.DIESEL, phrase, kind, subaccount, recipients.map { Triple(it.address, it.dieselAmount, it.btcSeedSats) }, feeRateSatPerVb)

    fun btcusd_fee_treasury_prepare(network: FfiNetwork, phrase: String, kind: FfiAddressKind, subaccount: UInt, feesigilAmount: String,
                                    recipients: List<BtcUsdFeeClaimRecipientFfi>, feeRateSatPerVb: Float): TreasuryClaimPreparedFfi =
        prepare(network, TreasuryFfi.BTCUSD_FEE, phrase, kind, subaccount, recipients.map { Triple(it.address, it.btcusdAmount, it.btcSeedSats) }, feeRateSatPerVb)

    fun diesel_treasury_broadcast(network: FfiNetwork, phrase: String, subaccount: UInt, prepared: TreasuryClaimPreparedFfi): String =
        broadcast(network, TreasuryFfi.DIESEL, prepared)

    fun btcusd_fee_treasury_broadcast(network: FfiNetwork, phrase: String, subaccount: UInt, prepared: TreasuryClaimPreparedFfi): String =
        broadcast(network, TreasuryFfi.BTCUSD_FEE, prepared)

    fun treasury_claim_pending(network: FfiNetwork, phrase: String, subaccount: UInt, treasury: TreasuryFfi): TreasuryClaimPreparedFfi? =
        claims[network to treasury]?.takeIf { !it.settled }?.prepared

    /** The state of the claim on record: in the mempool (pending), mined (confirmed), or gone from the chain (lost). */
    fun treasury_claim_settle(network: FfiNetwork, phrase: String, subaccount: UInt, treasury: TreasuryFfi): TreasuryClaimStateFfi {
        val c = claims[network to treasury]?.takeIf { !it.settled } ?: return TreasuryClaimStateFfi.Clear
        val r = Ledger.txs[c.prepared.txid]
        return when {
            r == null -> TreasuryClaimStateFfi.Lost(UiTextFfi("treasury_claim_pending", emptyList()), c.prepared.txid, 8u)
            r.height > 0 -> TreasuryClaimStateFfi.Confirmed.also { c.settled = true }
            else -> TreasuryClaimStateFfi.Pending
        }
    }

    fun treasury_claim_forget(network: FfiNetwork, phrase: String, subaccount: UInt, treasury: TreasuryFfi, typedTxidPrefix: String): TreasuryClaimStateFfi {
        val c = claims[network to treasury] ?: return TreasuryClaimStateFfi.Clear
        if (typedTxidPrefix.length < 8 || !c.prepared.txid.startsWith(typedTxidPrefix.lowercase())) throw FfiException.Internal("the typed prefix does not match the claim")
        claims.remove(network to treasury)
        return TreasuryClaimStateFfi.Clear
    }

    fun treasury_claim_dismiss_conflict(network: FfiNetwork, phrase: String, subaccount: UInt, treasury: TreasuryFfi, spenderTxid: String): TreasuryClaimStateFfi {
        claims.remove(network to treasury)
        return TreasuryClaimStateFfi.Clear
    }
}
