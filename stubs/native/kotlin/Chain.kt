// Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): a local chain with its indexer and wallet sends.
package standin

import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.ceil
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.Coin
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.core.TransactionWitness
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptBuilder
import org.bitcoinj.script.ScriptPattern
import uniffi.dalbeno_wallet_ffi.*

/** One recorded transaction; height 0 = in the mempool. */
class Rec(val tx: Transaction, val net: BitcoinNetwork, var height: Long, var time: Long, val fee: Long) {
    val txid: String get() = tx.txId.toString()
}

/** An unspent output of the local chain. */
class Utxo(val rec: Rec, val out: TransactionOutput) {
    val key get() = "${rec.txid}:${out.index}"
    val value get() = out.value.value
    val confirmed get() = rec.height > 0
}

/** The local chain: recorded transactions, blocks, and alkane balances per outpoint. Everything else is derived. */
object Ledger {
    const val DUST = 546L
    val txs = LinkedHashMap<String, Rec>()
    val blockTimes = mutableListOf<Long>()
    val alkanes = HashMap<String, MutableMap<String, BigInteger>>()
    var posts = 0L
    val height get() = blockTimes.size.toLong()

    fun now() = System.currentTimeMillis() / 1000
    fun spent(): Map<String, Rec> = txs.values.flatMap { r -> r.tx.inputs.filter { !it.isCoinBase }.map { key(it.outpoint) to r } }.toMap()
    fun key(o: TransactionOutPoint) = "${o.hash()}:${o.index()}"
    fun output(k: String): Utxo? = txs[k.substringBefore(':')]?.let { r -> r.tx.outputs.getOrNull(k.substringAfter(':').toInt())?.let { Utxo(r, it) } }
    fun script(n: FfiNetwork, address: String): Script = ScriptBuilder.createOutputScript(Keys.parse(n, address))

    fun unspent(n: FfiNetwork, address: String): List<Utxo> {
        val spk = script(n, address).program
        val spent = spent()
        return txs.values.filter { it.net == Keys.net(n) }.flatMap { r -> r.tx.outputs.map { Utxo(r, it) } }
            .filter { it.out.scriptBytes.contentEquals(spk) && it.key !in spent }
    }

    /** Transactions of [address], newest first, with the address's net BTC change in each. */
    fun history(n: FfiNetwork, address: String): List<Pair<Rec, Long>> {
        val spk = script(n, address).program
        return txs.values.filter { it.net == Keys.net(n) }.mapNotNull { r ->
            val got = r.tx.outputs.filter { it.scriptBytes.contentEquals(spk) }.sumOf { it.value.value }
            val paid = r.tx.inputs.filter { !it.isCoinBase }.mapNotNull { output(key(it.outpoint)) }
                .filter { it.out.scriptBytes.contentEquals(spk) }.sumOf { it.value }
            if (got == 0L && paid == 0L) null else r to got - paid
        }.sortedWith(compareBy({ it.first.height != 0L }, { -it.first.height }, { -it.first.time }))
    }

    fun alkanesOf(k: String) = alkanes[k].orEmpty().map { (id, amt) -> AlkaneBalance(id, amt.toString(), Devnet.symbol(id), Devnet.name(id)) }

    fun rec(n: FfiNetwork, txid: String) = txs[txid]?.takeIf { it.net == Keys.net(n) } ?: throw FfiException.Internal("transaction $txid not found")

    /**
     * Checks [tx] against the chain (inputs exist on this network and are unspent, outputs within inputs) and puts it
     * in the mempool. Alkanes on its inputs go to [alloc] (vout → id → amount), the rest to the first spendable output.
     */
    fun accept(n: FfiNetwork, tx: Transaction, alloc: Map<Int, Map<String, BigInteger>> = emptyMap()): String {
        val spent = spent()
        val carried = HashMap<String, BigInteger>()
        var inSum = 0L
        for (i in tx.inputs) {
            if (i.isCoinBase) continue
            val k = key(i.outpoint)
            val u = output(k) ?: throw FfiException.Internal("input $k not found")
            if (u.rec.net != Keys.net(n)) throw FfiException.InvalidNetwork("input $k is on another network")
            spent[k]?.let { throw FfiException.Internal("input $k already spent by ${it.txid}") }
            inSum += u.value
            alkanes[k]?.forEach { (id, a) -> carried.merge(id, a, BigInteger::add) }
        }
        val fee = if (tx.isCoinBase) 0 else inSum - tx.outputSum.value
        if (fee < 0) throw FfiException.Internal("outputs exceed inputs by ${-fee} sats")
        val txid = tx.txId.toString()
        if (txs.containsKey(txid)) return txid
        alloc.forEach { (vout, m) -> m.forEach { (id, a) ->
            carried[id] = (carried[id] ?: BigInteger.ZERO) - a
            if (carried.getValue(id).signum() < 0 && !tx.isCoinBase) throw FfiException.Internal("insufficient ${Devnet.symbol(id).lowercase()}: need $a raw, have ${carried.getValue(id) + a}")
            alkanes.getOrPut("$txid:$vout") { HashMap() }.merge(id, a, BigInteger::add)
        } }
        val rest = carried.filterValues { it.signum() > 0 }
        val to = tx.outputs.indexOfFirst { !ScriptPattern.isOpReturn(it.scriptPubKey) }
        if (rest.isNotEmpty() && to >= 0) rest.forEach { (id, a) -> alkanes.getOrPut("$txid:$to") { HashMap() }.merge(id, a, BigInteger::add) }
        txs[txid] = Rec(tx, Keys.net(n), 0, now(), fee)
        posts++
        return txid
    }

    /** Drops mempool transactions [txids] (a replacement) and what spends them. */
    fun evict(txids: Collection<String>) {
        var gone = txids.filter { txs[it]?.height == 0L }.toSet()
        while (gone.isNotEmpty()) {
            gone.forEach { t -> txs.remove(t); alkanes.keys.removeIf { it.startsWith("$t:") } }
            gone = txs.values.filter { r -> r.height == 0L && r.tx.inputs.any { it.outpoint.hash().toString() in gone } }.map { it.txid }.toSet()
        }
    }

    /** Runs [f]; if it throws, the chain is as it was before. */
    fun <T> atomically(f: () -> T): T {
        val t = LinkedHashMap(txs)
        val a = alkanes.mapValuesTo(HashMap()) { HashMap(it.value) }
        return try { f() } catch (e: Throwable) { txs.clear(); txs.putAll(t); alkanes.clear(); alkanes.putAll(a); throw e }
    }

    fun mine(n: Int): Long {
        repeat(n) {
            blockTimes += now()
            txs.values.filter { it.height == 0L }.forEach { it.height = height; it.time = blockTimes.last() }
        }
        return height
    }
}

/** A wallet spend: inputs of one address, outputs, the fee the rate asks for the signed size. */
class Built(val tx: Transaction, val ins: List<Utxo>, val fee: Long, val change: Long) {
    private val unsigned get() = Transaction.read(ByteBuffer.wrap(tx.serialize())).also { t ->
        t.inputs.indices.forEach { t.replaceInput(it, t.getInput(it.toLong()).withoutScriptBytes().withWitness(TransactionWitness.EMPTY)) }
    }
    val unsignedTxid: String get() = unsigned.txId.toString()
    val burns get() = Ordinals.burns(ins)

    /** The quote of this send of [amountSats]: its inputs, fee, change, the unconfirmed coins it spends, the inscriptions it burns. */
    fun sendQuote(amountSats: ULong): SendQuote = ins.filter { !it.confirmed }.let { p ->
        SendQuote(ins.size.toUInt(), amountSats, fee.toULong(), change.toULong(), psbtHex, p.size.toUInt(), p.sumOf { it.value }.toULong(), unsignedTxid,
            inscriptionBurns = burns)
    }

    /** A BIP-174 PSBT of the unsigned transaction with each input's witness UTXO. */
    val psbtHex: String get() {
        fun kv(type: Int, v: ByteArray) = byteArrayOf(1, type.toByte()) + varint(v.size) + v
        var b = "psbt".toByteArray() + byteArrayOf(-1) + kv(0, unsigned.serialize()) + byteArrayOf(0)
        ins.forEach { b += kv(1, it.out.serialize()) + byteArrayOf(0) }
        tx.outputs.forEach { b += byteArrayOf(0) }
        return formatHex(b)
    }
}

fun varint(n: Int): ByteArray = if (n < 253) byteArrayOf(n.toByte()) else byteArrayOf(-3, n.toByte(), (n shr 8).toByte())

object Chain {
    private val snapshots = HashMap<Pair<FfiNetwork, String>, RealtimeStateFfi>()

    internal class From(val key: ECKey, val kind: FfiAddressKind, val address: String)

    internal fun from(n: FfiNetwork, phrase: String, kind: FfiAddressKind, sub: Int) =
        Keys.key(phrase, n, kind, sub).let { From(it, kind, Keys.address(it, kind, n).toString()) }

    internal fun sign(tx: Transaction, f: From, ins: List<Utxo>) {
        val k = f.key
        ins.forEachIndexed { i, u ->
            val input = tx.getInput(i.toLong())
            val p2wpkh = { TransactionWitness.redeemP2WPKH(tx.calculateWitnessSignature(i, k, ScriptBuilder.createP2PKHOutputScript(k), u.out.value, Transaction.SigHash.ALL, false), k) }
            tx.replaceInput(i, when (f.kind) {
                FfiAddressKind.SEGWIT_P2WPKH -> input.withWitness(p2wpkh())
                FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH -> input.withWitness(p2wpkh()).withScriptBytes(ScriptBuilder().data(Keys.nestedRedeem(k)).build().program)
                FfiAddressKind.LEGACY_P2PKH -> input.withScriptBytes(ScriptBuilder.createInputScript(tx.calculateSignature(i, k, u.out.scriptPubKey, Transaction.SigHash.ALL, false), k).program)
                FfiAddressKind.TAPROOT_P2TR -> input.withWitness(TransactionWitness.of(Keys.schnorr(Keys.tapSecret(k), tapSighash(tx, i, ins))))
            })
        }
    }

    /** BIP-341 key-path signature hash, SIGHASH_DEFAULT. */
    private fun tapSighash(tx: Transaction, i: Int, ins: List<Utxo>): ByteArray {
        fun le(v: Long, n: Int) = ByteArray(n) { (v shr (8 * it)).toByte() }
        fun sha(parts: List<ByteArray>) = MessageDigest.getInstance("SHA-256").run { parts.forEach(::update); digest() }
        return Keys.tagged("TapSighash", byteArrayOf(0, 0), le(tx.version, 4), le(tx.lockTime, 4),
            sha(tx.inputs.map { it.outpoint.serialize() }), sha(ins.map { le(it.value, 8) }),
            sha(ins.map { varint(it.out.scriptBytes.size) + it.out.scriptBytes }), sha(tx.inputs.map { le(it.sequenceNumber, 4) }),
            sha(tx.outputs.map { it.serialize() }), byteArrayOf(0), le(i.toLong(), 4))
    }

    internal fun assemble(f: From, ins: List<Utxo>, outs: List<Pair<Script, Long>>) = Transaction().apply {
        setVersion(2)
        ins.forEach { addInput(TransactionInput(this, ByteArray(0), TransactionOutPoint(it.out.index.toLong(), it.rec.tx.txId), it.out.value).withSequence(0xfffffffdL)) }
        outs.forEach { (s, v) -> addOutput(Coin.valueOf(v), s) }
        sign(this, f, ins)
    }

    /** Coins in the order a spend picks them: confirmed first, largest first. */
    internal fun order(l: List<Utxo>) = l.sortedWith(compareBy({ !it.confirmed }, { -it.value }, { it.key }))

    /**
     * Picks inputs of [f]'s address (confirmed first, largest first, none carrying alkanes unless [carry], none holding an
     * indexed inscription; then [extra] in its order) until the outputs and the fee rate × signed vsize are covered; change
     * of at least dust goes back to the address. With [max] the single recipient gets everything less the fee.
     */
    internal fun build(n: FfiNetwork, f: From, outs: List<Pair<Script, Long>>, rate: Float, max: Boolean = false, skip: Set<String> = emptySet(),
              carry: List<Utxo> = emptyList(), extra: List<Utxo> = emptyList()): Built {
        val held = Ordinals.held(n)
        val pool = order(Ledger.unspent(n, f.address).filter { it.key !in skip && it.key !in Ledger.alkanes && it.key !in held }) + extra
        val want = outs.sumOf { it.second }
        outs.forEach { if (!max && it.second < Ledger.DUST) throw FfiException.Internal("dust output: ${it.second} sats") }
        if (pool.isEmpty() && carry.isEmpty()) throw FfiException.Internal("no eligible utxos")
        for (count in (if (max) pool.size else if (carry.isNotEmpty()) 0 else 1)..pool.size) {
            val ins = carry + pool.take(count)
            val total = ins.sumOf { it.value }
            var fee = 0L
            while (true) {
                val o = if (max) listOf(outs[0].first to total - fee) else outs
                val change = total - o.sumOf { it.second } - fee
                if (change < 0 || o.any { it.second < Ledger.DUST }) break
                val ch = if (change >= Ledger.DUST) listOf(Ledger.script(n, f.address) to change) else emptyList()
                val tx = assemble(f, ins, o + ch)
                val need = ceil(rate.toDouble() * tx.vsize).toLong()
                if (need <= fee) return Built(tx, ins, total - tx.outputSum.value, if (ch.isEmpty()) 0 else change)
                fee = need
            }
        }
        val have = pool.sumOf { it.value }
        throw FfiException.Internal("insufficient btc: need ${want + ceil(rate * 110.0).toLong()}, have $have")
    }

    private fun reviewed(b: Built, reviewed: String) {
        if (reviewed.isNotEmpty() && reviewed != b.unsignedTxid) throw FfiException.ReviewChanged("the transaction changed since it was reviewed")
    }

    private fun btcSend(n: FfiNetwork, phrase: String, recipient: String, amount: ULong, rate: Float, kind: FfiAddressKind, sub: Int, skip: Set<String> = emptySet()) =
        build(n, from(n, phrase, kind, sub), listOf(Ledger.script(n, recipient) to amount.toLong()), rate, skip = skip)

    // ---- handlers: balances ----

    /** The sats of [l] less its coins carrying alkanes; inscribed coins stay counted (a send reaching into them brings the burn offer). */
    private fun sats(l: List<Utxo>) = l.filter { it.key !in Ledger.alkanes }.sumOf { it.value }.toULong()

    /**
     * Spendable counts unconfirmed coins too (the wallet's own change among them), as [build]'s coin selection spends them, but
     * not coins carrying alkanes, which it never spends for a plain send ([sats]); pending is the unconfirmed part.
     */
    fun fetch_btc_balance(network: FfiNetwork, address: String): BtcBalance {
        val u = Ledger.unspent(network, address)
        return BtcBalance(sats(u), sats(u.filter { !it.confirmed }),
            u.map { BtcUtxo(it.rec.txid, it.out.index.toUInt(), it.value.toULong(), it.rec.height.toULong(), it.confirmed) })
    }

    fun fetch_alkane_balances(network: FfiNetwork, address: String): List<AlkaneBalance> =
        Ledger.unspent(network, address).flatMap { Ledger.alkanes[it.key].orEmpty().entries }
            .groupBy({ it.key }, { it.value }).map { (id, a) -> AlkaneBalance(id, a.reduce(BigInteger::add).toString(), Devnet.symbol(id), Devnet.name(id)) }

    fun fetch_alkane_outpoints(network: FfiNetwork, address: String): List<AlkaneOutpoint> = Ledger.unspent(network, address).map {
        val a = Ledger.alkanesOf(it.key)
        AlkaneOutpoint(it.rec.txid, it.out.index.toUInt(), it.value.toULong(), a, it.rec.height.toULong(), FfiAssetStatus.ABSENT,
            FfiAssetStatus.ABSENT, if (a.isEmpty()) FfiAssetStatus.ABSENT else FfiAssetStatus.PRESENT, 1u)
    }

    fun get_outpoint_balance(network: FfiNetwork, txid: String, vout: UInt): OutpointBalance {
        val u = Ledger.output("$txid:$vout")?.takeIf { it.rec.net == Keys.net(network) } ?: throw FfiException.Internal("outpoint $txid:$vout not found")
        return OutpointBalance(u.value.toULong(), Ledger.alkanesOf(u.key))
    }

    fun fetch_realtime_snapshot(network: FfiNetwork, address: String): RealtimeStateFfi {
        val u = Ledger.unspent(network, address)
        val mine = Keys.wallet?.let { runCatching { it(network) }.getOrNull() }
            ?.let { listOf(it.segwit to FfiAddressKind.SEGWIT_P2WPKH, it.taproot to FfiAddressKind.TAPROOT_P2TR,
                it.nestedSegwit to FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH, it.legacy to FfiAddressKind.LEGACY_P2PKH) }
            ?.takeIf { l -> l.any { it.first == address } } ?: listOf(address to null)
        val alk = { l: List<Utxo> -> l.flatMap { Ledger.alkanesOf(it.key) }.groupBy { it.id }
            .map { (id, a) -> RealtimeAlkane(id, Devnet.symbol(id), a.sumOf { BigInteger(it.amount) }.toString(), Devnet.name(id)) } }
        val history = Ledger.history(network, address)
        val now = System.currentTimeMillis().toULong()
        return RealtimeStateFfi(
            now, Ledger.height.toULong(), Ledger.height.toULong(), Amm.btcUsd(network), Amm.btcUsd(network), Devnet.realtimePools(), address,
            sats(u), alk(u),
            u.map {
                val a = alk(listOf(it))
                RealtimeUtxo(it.rec.txid, it.out.index.toUInt(), it.value.toULong(), formatHex(it.out.scriptBytes), false, a.isNotEmpty(), a,
                    it.rec.height.toULong(), FfiAssetStatus.ABSENT, FfiAssetStatus.ABSENT, if (a.isEmpty()) FfiAssetStatus.ABSENT else FfiAssetStatus.PRESENT, 1u)
            },
            u.size.toUInt(), null, sats(u.filter { !it.confirmed }),
            history.filter { it.first.height == 0L }.sumOf { it.second }, pendingAlkanes(network, address),
            history.count { it.first.height == 0L }.toUInt(), emptyList(), emptyList(), null, SettingsTools.health(network), fetch_fee_estimates(network), 0u, 0u, 0u,
            history.take(10).map { (r, d) -> ActivityRow(r.txid, r.height.toULong(), r.time.toULong(), d) }, null,
            FfiAddressStateSource.LIVE, now,
            mine.map { (a, k) ->
                val au = Ledger.unspent(network, a)
                RealtimeAddressBalanceFfi(a, k, sats(au), alk(au), au.size.toUInt(), FfiAddressStateSource.LIVE, now)
            }, null,
        ).also { snapshots[network to address] = it }
    }

    /** The per-token alkane delta of the address's mempool transactions (received less spent), net-zero rows left out. */
    private fun pendingAlkanes(n: FfiNetwork, address: String): List<RealtimeAlkane> {
        val spk = Ledger.script(n, address).program
        val mine = { o: Utxo -> o.out.scriptBytes.contentEquals(spk) }
        return Ledger.txs.values.filter { it.net == Keys.net(n) && it.height == 0L }.flatMap { r ->
            r.tx.outputs.map { Utxo(r, it) }.filter(mine).flatMap { o -> Ledger.alkanesOf(o.key).map { it.id to BigInteger(it.amount) } } +
                r.tx.inputs.mapNotNull { Ledger.output(Ledger.key(it.outpoint)) }.filter(mine).flatMap { o -> Ledger.alkanesOf(o.key).map { it.id to -BigInteger(it.amount) } }
        }.groupBy({ it.first }, { it.second }).mapValues { it.value.reduce(BigInteger::add) }.filterValues { it.signum() != 0 }
            .map { (id, a) -> RealtimeAlkane(id, Devnet.symbol(id), a.toString(), Devnet.name(id)) }
    }

    fun load_cached_realtime_snapshot(network: FfiNetwork, address: String): RealtimeStateFfi? = snapshots[network to address]

    /** The live balance while the feed is fresh (under a minute, not a last-good copy), else the balance sheet's; plus freed sats. */
    fun displayed_btc_sats(input: BtcDisplayInputFfi): ULong {
        val fresh = input.liveBtcSats != null && !input.liveLastGood && (input.feedAgeMs ?: ULong.MAX_VALUE) < 60_000u
        return (if (fresh) input.liveBtcSats!! else input.sheetSpendableSats ?: input.liveBtcSats ?: 0u) + input.freedSats
    }

    fun projected_wallet_view(network: FfiNetwork, addresses: List<String>, utxos: List<RealtimeUtxo>, watchTxids: List<String>): ProjectedWalletViewFfi {
        val spentInMempool = Ledger.spent().filterValues { it.height == 0L }.keys
        val u = addresses.flatMap { Ledger.unspent(network, it) }
        val pending = addresses.flatMap { Ledger.history(network, it) }.filter { it.first.height == 0L }
            .groupBy({ it.first }, { it.second }).map { (r, d) -> r to d.sum() }
        val items = pending.map { (r, d) -> PendingItemFfi(r.txid, FfiPendingSource.MEMPOOL, d, emptyList(), true, false, null, false, emptyList()) } +
            watchTxids.filter { t -> Ledger.txs[t] == null }.map { PendingItemFfi(it, FfiPendingSource.OWN_ACTION, 0, emptyList(), true, true, "not in the mempool or chain", false, emptyList()) }
        val confirmed = utxos.filter { it.blockHeight > 0u }
        return ProjectedWalletViewFfi(confirmed.sumOf { it.valueSats }, u.sumOf { it.value }.toULong(), pending.sumOf { it.second },
            confirmed.filter { "${it.txid}:${it.vout}" !in spentInMempool }.sumOf { it.valueSats }, false, items)
    }

    /** Fee market of the local mempool: slow = relay floor, normal = median rate, fast = above the highest. */
    fun fetch_fee_estimates(network: FfiNetwork): FeeEstimates {
        val rates = Ledger.txs.values.filter { it.height == 0L && it.net == Keys.net(network) && it.fee > 0 }.map { it.fee.toFloat() / it.tx.vsize }.sorted()
        val normal = maxOf(1f, rates.getOrElse(rates.size / 2) { 1f })
        return FeeEstimates(maxOf(normal, rates.lastOrNull() ?: 1f) + 1f, normal, 1f)
    }

    fun validate_recipient(network: FfiNetwork, address: String) { Keys.parse(network, address) }

    /** USD per whole unit by alkane id and symbol: BTC and frBTC as given, other tokens through pool reserves against priced ones. */
    fun usd_price_table(btcUsd: Double, frbtcUsd: Double, pools: List<RealtimePool>, fire: Double?): Map<String, Double> {
        val p = HashMap<String, Double>()
        if (btcUsd > 0) p["BTC"] = btcUsd
        if (frbtcUsd > 0) { p["32:0"] = frbtcUsd; p["FRBTC"] = frbtcUsd }
        if (fire != null && fire > 0) p["FIRE"] = fire
        repeat(pools.size) {
            pools.forEach { q ->
                val (ra, rb) = (q.reserveA.toDoubleOrNull() ?: 0.0) to (q.reserveB.toDoubleOrNull() ?: 0.0)
                if (ra <= 0 || rb <= 0) return@forEach
                p[q.tokenA]?.takeIf { q.tokenB !in p }?.let { p[q.tokenB] = it * ra / rb; p[q.symbolB.uppercase()] = it * ra / rb }
                p[q.tokenB]?.takeIf { q.tokenA !in p }?.let { p[q.tokenA] = it * rb / ra; p[q.symbolA.uppercase()] = it * rb / ra }
            }
        }
        return p
    }

    // ---- handlers: sending ----

    fun estimate_btc_send(network: FfiNetwork, phrase: String, segwitAddress: String, recipient: String, amountSats: ULong, feeRateSatPerVb: Float,
                          kind: FfiAddressKind, subaccount: Int): SendQuote =
        btcSend(network, phrase, recipient, amountSats, feeRateSatPerVb, kind, subaccount).sendQuote(amountSats)

    fun estimate_btc_send_max(network: FfiNetwork, phrase: String, recipient: String, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: UInt): BtcSendMaxQuote =
        sendMax(network, from(network, phrase, kind, subaccount.toInt()), recipient, feeRateSatPerVb)

    /** All of [f]'s spendable coins to [recipient], less the fee; what its alkane and inscribed coins hold is reported apart. */
    internal fun sendMax(network: FfiNetwork, f: From, recipient: String, feeRateSatPerVb: Float): BtcSendMaxQuote {
        val b = build(network, f, listOf(Ledger.script(network, recipient) to 0L), feeRateSatPerVb, max = true)
        val held = Ordinals.held(network).let { h -> Ledger.unspent(network, f.address).filter { it.key in Ledger.alkanes || it.key in h }.sumOf { it.value } }
        return BtcSendMaxQuote(b.tx.getOutput(0).value.value.toULong(), b.fee.toULong(), held.toULong(), false, b.ins.size.toUInt())
    }

    fun send_btc(network: FfiNetwork, phrase: String, segwitAddress: String, recipient: String, amountSats: ULong, feeRateSatPerVb: Float,
                 kind: FfiAddressKind, subaccount: Int, reviewedUnsignedTxid: String): String =
        btcSend(network, phrase, recipient, amountSats, feeRateSatPerVb, kind, subaccount).let { reviewed(it, reviewedUnsignedTxid); Ledger.accept(network, it.tx) }

    /** Replaces mempool [replaceTxids] by one new send; the replacement must pay more fee than they did. */
    fun send_btc_overwrite(network: FfiNetwork, phrase: String, recipient: String, amountSats: ULong, feeRateSatPerVb: Float, kind: FfiAddressKind,
                           subaccount: Int, replaceTxids: List<String>, reviewedUnsignedTxid: String): String {
        val old = replaceTxids.map { Ledger.rec(network, it) }
        if (old.any { it.height != 0L }) throw FfiException.Internal("cannot replace a confirmed transaction")
        return Ledger.atomically {
            Ledger.evict(replaceTxids)
            val b = btcSend(network, phrase, recipient, amountSats, feeRateSatPerVb, kind, subaccount)
            reviewed(b, reviewedUnsignedTxid)
            if (b.fee <= old.sumOf { it.fee }) throw FfiException.Internal("replacement fee ${b.fee} must exceed ${old.sumOf { it.fee }}")
            Ledger.accept(network, b.tx)
        }
    }

    /** Replaces [originalTxHex] by a transaction paying its wallet inputs back to the sender at the target rate. */
    fun broadcast_cancel(network: FfiNetwork, phrase: String, originalTxHex: String, targetFeerateSatPerVb: Float, subaccount: UInt, reviewedUnsignedTxid: String): String {
        val orig = Ledger.rec(network, Transaction.read(ByteBuffer.wrap(parseHex(originalTxHex))).txId.toString())
        val ins = orig.tx.inputs.mapNotNull { Ledger.output(Ledger.key(it.outpoint)) }
        val f = FfiAddressKind.entries.map { from(network, phrase, it, subaccount.toInt()) }
            .firstOrNull { f -> ins.isNotEmpty() && ins.all { it.out.scriptBytes.contentEquals(Ledger.script(network, f.address).program) } }
            ?: throw FfiException.Internal("transaction ${orig.txid} does not spend this wallet's coins")
        return Ledger.atomically {
            Ledger.evict(listOf(orig.txid))
            val b = build(network, f, listOf(Ledger.script(network, f.address) to 0L), targetFeerateSatPerVb, max = true, skip = ins.map { it.key }.toSet(), carry = ins)
            reviewed(b, reviewedUnsignedTxid)
            if (b.fee <= orig.fee) throw FfiException.Internal("replacement fee ${b.fee} must exceed ${orig.fee}")
            Ledger.accept(network, b.tx)
        }
    }

    fun broadcast_raw_tx(network: FfiNetwork, rawHex: String): String = Amm.settle(network, parseTx(rawHex))

    /** Finalises a signed PSBT (final scriptSig 0x07 / witness 0x08 per input) and broadcasts it. */
    fun broadcast_signed_psbt(network: FfiNetwork, signedPsbtHex: String): String {
        val b = ByteBuffer.wrap(parseHex(signedPsbtHex.trim()))
        val magic = ByteArray(5).also { b.get(it) }
        if (!magic.contentEquals("psbt".toByteArray() + byteArrayOf(-1))) throw FfiException.Internal("psbt build: not a psbt")
        fun vi(): Int = (b.get().toInt() and 0xff).let { if (it < 253) it else (b.get().toInt() and 0xff) or ((b.get().toInt() and 0xff) shl 8) }
        fun map(): Map<Int, ByteArray> = buildMap { while (true) { val kl = vi(); if (kl == 0) break; val k = ByteArray(kl).also { b.get(it) }; put(k[0].toInt(), ByteArray(vi()).also { b.get(it) }) } }
        val tx = Transaction.read(ByteBuffer.wrap(map()[0] ?: throw FfiException.Internal("psbt build: no unsigned transaction")))
        tx.inputs.indices.forEach { i ->
            val m = map()
            var input = tx.getInput(i.toLong())
            m[7]?.let { input = input.withScriptBytes(it) }
            m[8]?.let { input = input.withWitness(TransactionWitness.read(ByteBuffer.wrap(it))) }
            if (m[7] == null && m[8] == null) throw FfiException.Internal("psbt build: input $i is not finalised")
            tx.replaceInput(i, input)
        }
        return Ledger.accept(network, tx)
    }

    fun estimate_multisend(network: FfiNetwork, phrase: String, address: String, recipients: List<MultisendRecipientFfi>, feeRateSatPerVb: Float,
                           kind: FfiAddressKind, subaccount: UInt): MultisendQuoteFfi {
        val b = multisend(network, phrase, recipients, feeRateSatPerVb, kind, subaccount)
        val p = b.ins.filter { !it.confirmed }
        return MultisendQuoteFfi(b.ins.size.toUInt(), b.tx.outputs.size.toUInt(), b.fee.toULong(), b.change.toULong(), emptyList(), "", b.psbtHex,
            p.sumOf { it.value }.toULong(), p.size.toUInt(), b.unsignedTxid, inscriptionBurns = b.burns)
    }

    fun broadcast_multisend(network: FfiNetwork, phrase: String, address: String, recipients: List<MultisendRecipientFfi>, feeRateSatPerVb: Float,
                            kind: FfiAddressKind, subaccount: UInt, reviewedUnsignedTxid: String): String =
        multisend(network, phrase, recipients, feeRateSatPerVb, kind, subaccount).let { reviewed(it, reviewedUnsignedTxid); Ledger.accept(network, it.tx) }

    private fun multisend(n: FfiNetwork, phrase: String, rs: List<MultisendRecipientFfi>, rate: Float, kind: FfiAddressKind, sub: UInt): Built {
        rs.firstOrNull { it.alkaneId.isNotEmpty() }?.let { throw FfiException.Internal("multisend of alkanes (${it.alkaneId}) is not served by the stand-in") }
        return build(n, from(n, phrase, kind, sub.toInt()), rs.map { Ledger.script(n, it.address) to it.btcSats.toLong() }, rate)
    }

    /** Moves [amount] (all when null) of alkane [target] from the sender's outpoints to [recipient]; the rest stays with the sender. */
    private fun alkaneSend(n: FfiNetwork, phrase: String, recipient: String, target: AlkaneId, amount: String?, rate: Float, kind: FfiAddressKind, sub: Int): Pair<Built, Map<Int, Map<String, BigInteger>>> {
        val id = "${target.block}:${target.tx}"
        val f = from(n, phrase, kind, sub)
        val carry = Ledger.unspent(n, f.address).filter { Ledger.alkanes[it.key]?.containsKey(id) == true }
        val held = HashMap<String, BigInteger>().apply { carry.forEach { u -> Ledger.alkanes.getValue(u.key).forEach { (i, a) -> merge(i, a, BigInteger::add) } } }
        val have = held[id] ?: BigInteger.ZERO
        val want = amount?.let { it.toBigIntegerOrNull() ?: throw FfiException.Internal("invalid amount: $it") } ?: have
        if (want.signum() <= 0 || want > have) throw FfiException.Internal("insufficient ${Devnet.symbol(id).lowercase()}: need $want raw, have $have")
        held[id] = have - want
        val rest = held.filterValues { it.signum() > 0 }
        val outs = listOf(Ledger.script(n, recipient) to Ledger.DUST) + if (rest.isEmpty()) emptyList() else listOf(Ledger.script(n, f.address) to Ledger.DUST)
        val b = build(n, f, outs, rate, carry = carry)
        return b to mapOf(0 to mapOf(id to want)) + if (rest.isEmpty()) emptyMap() else mapOf(1 to rest)
    }

    fun estimate_alkane_send(network: FfiNetwork, phrase: String, address: String, recipient: String, target: AlkaneId, amount: String?, feeRateSatPerVb: Float,
                             kind: FfiAddressKind, subaccount: Int, recipientNotExchange: Boolean?): AlkaneSendQuote {
        val (b, alloc) = alkaneSend(network, phrase, recipient, target, amount, feeRateSatPerVb, kind, subaccount)
        return AlkaneSendQuote(b.ins.size.toUInt(), b.fee.toULong(), b.change.toULong(), Ledger.DUST.toULong(),
            alloc[1]?.get("${target.block}:${target.tx}")?.toString() ?: "0", b.psbtHex, b.unsignedTxid)
    }

    fun send_alkane(network: FfiNetwork, phrase: String, address: String, recipient: String, target: AlkaneId, amount: String, feeRateSatPerVb: Float,
                    kind: FfiAddressKind, subaccount: UInt, reviewedUnsignedTxid: String, recipientNotExchange: Boolean?): String {
        val (b, alloc) = alkaneSend(network, phrase, recipient, target, amount, feeRateSatPerVb, kind, subaccount.toInt())
        reviewed(b, reviewedUnsignedTxid)
        return Ledger.accept(network, b.tx, alloc)
    }

    // ---- handlers: history ----

    fun fetch_activity_tunnel(network: FfiNetwork, address: String, limit: UInt, cursor: String): ActivityPage {
        val all = Ledger.history(network, address)
        val from = cursor.toIntOrNull() ?: 0
        val page = all.drop(from).take(limit.toInt())
        return ActivityPage(page.map { (r, d) -> ActivityRow(r.txid, r.height.toULong(), r.time.toULong(), d) },
            if (from + page.size < all.size) (from + page.size).toString() else "")
    }

    private fun parseTx(hex: String) = try { Transaction.read(ByteBuffer.wrap(parseHex(hex.trim()))) } catch (e: Exception) {
        throw FfiException.Internal("psbt build: not a raw transaction: ${e.message}")
    }

    private fun addressOf(network: FfiNetwork, s: Script) = runCatching { s.getToAddress(Keys.net(network)).toString() }.getOrDefault("")
    private fun typeOf(s: Script) = if (ScriptPattern.isOpReturn(s)) "op_return" else s.scriptType?.name?.lowercase() ?: "unknown"

    private fun detail(network: FfiNetwork, tx: Transaction, r: Rec?): TxDetail {
        val ins = tx.inputs.filter { !it.isCoinBase }.map { Ledger.output(Ledger.key(it.outpoint)) to it }
        val fee = r?.fee ?: (ins.sumOf { it.first?.value ?: 0 } - tx.outputSum.value).coerceAtLeast(0)
        return TxDetail(tx.txId.toString(), (r?.height ?: 0) > 0, (r?.height ?: 0).toULong(), (r?.time ?: 0).toULong(), fee.toULong(),
            tx.messageSize().toUInt(), tx.version.toInt(), tx.lockTime.toUInt(),
            ins.map { (u, i) -> TxInput(i.outpoint.hash().toString(), i.outpoint.index().toUInt(), u?.let { addressOf(network, it.out.scriptPubKey) } ?: "",
                u?.let { typeOf(it.out.scriptPubKey) } ?: "unknown", (u?.value ?: 0).toULong()) },
            tx.outputs.map { o -> TxOutput(o.index.toUInt(), o.value.value.toULong(), addressOf(network, o.scriptPubKey), typeOf(o.scriptPubKey),
                if (ScriptPattern.isOpReturn(o.scriptPubKey)) formatHex(o.scriptBytes) else "") },
            WalletViews.protostones(tx), null, if (r == null || r.height == 0L) "pending" else "confirmed")
    }

    fun fetch_tx_detail(network: FfiNetwork, txid: String): TxDetail = Ledger.rec(network, txid).let { detail(network, it.tx, it) }

    /** Detail of a recorded transaction, or of [rawTxHex] when it is not (yet) on the chain. */
    fun fetch_tx_full_view(network: FfiNetwork, txid: String, rawTxHex: String?): TxFullView {
        val r = Ledger.txs[txid]?.takeIf { it.net == Keys.net(network) }
        val tx = r?.tx ?: if (!rawTxHex.isNullOrBlank()) parseTx(rawTxHex) else throw FfiException.Internal("transaction $txid not found")
        val rows = tx.inputs.filter { !it.isCoinBase }.map { i ->
            val k = Ledger.key(i.outpoint)
            InputBalanceRow(i.outpoint.hash().toString(), i.outpoint.index().toUInt(), (Ledger.output(k)?.value ?: 0).toULong(), Ledger.alkanesOf(k))
        }
        return TxFullView(detail(network, tx, r), rows, Ledger.height.toULong(), 0u)
    }

    fun fetch_raw_tx_hex(network: FfiNetwork, txid: String): String = formatHex(Ledger.rec(network, txid).tx.serialize())

    fun pending_tx_raw_hex(txid: String): String? = Ledger.txs[txid]?.takeIf { it.height == 0L }?.let { formatHex(it.tx.serialize()) }

    fun tx_post_count(): ULong = Ledger.posts.toULong()

    fun fetch_height(network: FfiNetwork): ULong = Ledger.height.toULong()
}

/** The devnet controls: boot, faucets that fund the wallet last derived (its regtest addresses), mining, snapshots. */
object Devnet {
    private var dir: File? = null
    /** Symbol, name and decimals of the tokens the stand-in deploys (frUSD and the BTCUSD pool's LP: [Amm]; FIRE: [Fire]). */
    private val known = mapOf("2:0" to Triple("DIESEL", "Diesel", 8), "32:0" to Triple("FRBTC", "frBTC", 8),
        Amm.frusd(FfiNetwork.DEVNET) to Triple("frUSD", "frUSD", 8), Amm.BTCUSD to Triple("BTCUSD", "BTCUSD", 18),
        Fire.fireId(FfiNetwork.DEVNET) to Triple("FIRE", "FIRE", 8))
    internal class Pool(val id: String, val a: String, val b: String, var ra: BigInteger, var rb: BigInteger)
    internal val pools = mutableListOf<Pool>()
    private var minted = 0L

    internal fun symbol(id: String) = known[id]?.first ?: id
    internal fun name(id: String) = known[id]?.second ?: "Alkane $id"
    internal fun decimals(id: String) = known[id]?.third ?: 8
    internal fun realtimePools() = pools.map { RealtimePool(it.id, it.a, it.b, symbol(it.a), symbol(it.b), it.ra.toString(), it.rb.toString(), 10u) }

    private fun booted() = dir ?: throw FfiException.Internal("devnet not booted")
    private fun wallet(kind: FfiAddressKind): String {
        return Keys.addressOf((Keys.wallet ?: throw FfiException.Internal("no wallet: derive its addresses first"))(FfiNetwork.DEVNET), kind)
    }

    /** A faucet transaction (a coinbase-style input) paying [sats] to [address], mined in a new block. */
    private fun faucet(address: String, sats: Long, alkane: Pair<String, BigInteger>? = null): String {
        booted()
        minted++
        val tx = Transaction.coinbase(byteArrayOf(8) + ByteArray(8) { (minted shr (8 * it)).toByte() })
        tx.addOutput(Coin.valueOf(sats), Ledger.script(FfiNetwork.DEVNET, address))
        val txid = Ledger.accept(FfiNetwork.DEVNET, tx, alkane?.let { mapOf(0 to mapOf(it)) } ?: emptyMap())
        Ledger.mine(1)
        return txid
    }

    private fun file() = File(booted(), "chain.txt")

    fun devnet_boot(dataDir: String) {
        dir = File(dataDir).apply { mkdirs() }
        val f = file()
        if (!f.exists() || Ledger.txs.isNotEmpty()) return
        f.readLines().forEach { l ->
            val p = l.split(' ')
            when (p[0]) {
                "B" -> Ledger.blockTimes += p[1].toLong()
                "T" -> Transaction.read(ByteBuffer.wrap(parseHex(p[4]))).let { Ledger.txs[it.txId.toString()] = Rec(it, BitcoinNetwork.fromIdString(p[3]).get(), p[1].toLong(), p[2].toLong(), p[5].toLong()) }
                "A" -> Ledger.alkanes.getOrPut(p[1]) { HashMap() }[p[2]] = BigInteger(p[3])
                "P" -> pools += Pool(p[1], p[2], p[3], BigInteger(p[4]), BigInteger(p[5]))
                "N" -> { minted = p[1].toLong(); Ledger.posts = p[2].toLong() }
            }
        }
    }

    fun devnet_is_ready(): Boolean = dir != null

    fun devnet_mine(n: UInt): UInt { booted(); return Ledger.mine(n.toInt()).toUInt() }

    fun devnet_fund_wallet(sats: ULong) { faucet(wallet(FfiAddressKind.TAPROOT_P2TR), sats.toLong()) }

    fun devnet_faucet_diesel(): String = faucet(wallet(FfiAddressKind.TAPROOT_P2TR), Ledger.DUST, "2:0" to BigInteger.valueOf(100_000_000_000))

    fun devnet_faucet_frbtc(): String = faucet(wallet(FfiAddressKind.TAPROOT_P2TR), Ledger.DUST, "32:0" to BigInteger.valueOf(100_000_000))

    fun devnet_height(): UInt = Ledger.height.toUInt()

    /** Back to the state of the last snapshot (an empty chain when none was taken). */
    fun devnet_reset() {
        val d = booted()
        Ledger.txs.clear(); Ledger.blockTimes.clear(); Ledger.alkanes.clear(); pools.clear(); Ledger.posts = 0
        devnet_boot(d.path)
    }

    fun devnet_snapshot_now() {
        file().writeText(buildString {
            Ledger.blockTimes.forEach { append("B $it\n") }
            Ledger.txs.values.forEach { append("T ${it.height} ${it.time} ${it.net.id()} ${formatHex(it.tx.serialize())} ${it.fee}\n") }
            Ledger.alkanes.forEach { (k, m) -> m.forEach { (id, a) -> append("A $k $id $a\n") } }
            pools.forEach { append("P ${it.id} ${it.a} ${it.b} ${it.ra} ${it.rb}\n") }
            append("N $minted ${Ledger.posts}\n")
        })
    }

    /** Deploys the DIESEL/frBTC pool with the deployer's opening liquidity (once). */
    fun devnet_setup_amm() {
        booted()
        if (pools.none { it.a == "2:0" && it.b == "32:0" })
            pools += Pool("2:${pools.size + 1}", "2:0", "32:0", BigInteger.valueOf(1_000_000_00000000), BigInteger.valueOf(10_00000000))
    }
}
