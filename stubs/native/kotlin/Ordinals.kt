// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the inscription index of the
// local chain (the ord indexer the core asks) and the ordinals calls served from it — inscribed coins, Protect, and the
// BTC send planner with its burn offer.
package standin

import kotlin.math.ceil
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.core.Transaction
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptOpCodes.OP_0
import org.bitcoinj.script.ScriptOpCodes.OP_IF
import org.bitcoinj.script.ScriptPattern
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.InscribedCoin
import uniffi.dalbeno_wallet_ffi.InscriptionBurnKind
import uniffi.dalbeno_wallet_ffi.InscriptionBurnWarning
import uniffi.dalbeno_wallet_ffi.OrdinalMove
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.OrdinalsQuote
import uniffi.dalbeno_wallet_ffi.OrdinalsTxQuote

/** An inscription on a coin: its id, its sat's offset in the coin, and whether the index has it (its reveal is mined). */
class Sat(val id: String, val offset: Long, val indexed: Boolean)

object Ordinals {
    /** The value a protected inscription keeps on its own coin. */
    private const val POSTAGE = 10_000L

    /** How many envelopes the tapscript [s] holds: OP_FALSE OP_IF "ord" … OP_ENDIF, one inscription each. */
    private fun envelopes(s: ByteArray): Int {
        val c = runCatching { Script.parse(s).chunks() }.getOrNull() ?: return 0
        return (0 until c.size - 2).count { c[it].equalsOpCode(OP_0) && c[it + 1].equalsOpCode(OP_IF) && c[it + 2].data?.contentEquals("ord".toByteArray()) == true }
    }

    /** Envelopes in the tapscripts of [tx]'s script-path spends (witness: …, script, control block[, annex]). */
    private fun revealed(tx: Transaction): Int = tx.inputs.filter { !it.isCoinBase && it.hasWitness() }.sumOf { i ->
        val w = (0 until i.witness.pushCount).map { i.witness.getPush(it) }.let { if (it.size >= 2 && it.last().firstOrNull() == 0x50.toByte()) it.dropLast(1) else it }
        val control = w.lastOrNull()
        if (w.size < 2 || control == null || control.size < 33 || (control.size - 33) % 32 != 0) 0 else envelopes(w[w.size - 2])
    }

    /**
     * Inscriptions by the unspent outpoint that holds them now (the mempool's too), the ord protocol run over [net]'s transactions in
     * chain order: a reveal creates `<txid>i<n>` on the first sat of its first output; spent coins hand their inscriptions
     * on with their sats, first in first out; a sat that goes to the fee or to an OP_RETURN output is burned.
     */
    internal fun index(net: BitcoinNetwork): Map<String, List<Sat>> {
        val at = HashMap<String, List<Sat>>()
        Ledger.txs.values.filter { it.net == net }.forEach { r ->
            val moving = (0 until revealed(r.tx)).map { Sat("${r.txid}i$it", 0, r.height > 0) }.toMutableList()
            var base = 0L
            r.tx.inputs.filter { !it.isCoinBase }.map { Ledger.key(it.outpoint) }.forEach { k ->
                at.remove(k)?.forEach { moving += Sat(it.id, base + it.offset, it.indexed) }
                base += Ledger.output(k)?.value ?: 0
            }
            moving.forEach { s ->
                land(r.tx, s.offset)?.takeIf { (vout) -> !ScriptPattern.isOpReturn(r.tx.getOutput(vout.toLong()).scriptPubKey) }
                    ?.let { (vout, off) -> at.merge("${r.txid}:$vout", listOf(Sat(s.id, off, s.indexed)), List<Sat>::plus) }
            }
        }
        return at
    }

    /** The output of [tx] holding the sat at [offset] of its inputs and the sat's offset there; null when it goes to the fee. */
    private fun land(tx: Transaction, offset: Long): Pair<Int, Long>? {
        var o = offset
        for (out in tx.outputs) {
            if (o < out.value.value) return out.index to o
            o -= out.value.value
        }
        return null
    }

    /** [pos] (sorted) in runs: a sat closer than dust to the previous one shares its run (and the output it goes to). */
    private fun runs(pos: List<Long>) =
        pos.fold(mutableListOf<MutableList<Long>>()) { g, p -> g.apply { if (isEmpty() || p - last().last() >= Ledger.DUST) add(mutableListOf(p)) else last() += p } }

    /** Coins holding an inscription the index has: a plain send leaves them alone. */
    internal fun held(n: FfiNetwork): Set<String> = index(Keys.net(n)).filterValues { l -> l.any { it.indexed } }.keys

    /** A warning for each of [ins] holding inscriptions: the coin reveals indexed ones, else ones not indexed yet (always asked, else muted by "don't show again"). */
    internal fun burns(ins: List<Utxo>): List<InscriptionBurnWarning> {
        val idx = index(ins.firstOrNull()?.rec?.net ?: return emptyList())
        return ins.mapNotNull { u -> idx[u.key]?.let { s ->
            val ids = s.map { it.id }
            InscriptionBurnWarning(u.key, if (s.any { it.indexed }) InscriptionBurnKind.PARENT_REVEALS_INSCRIPTION else InscriptionBurnKind.NOT_INDEXED_YET,
                ids, ids.size.toUInt(), "${u.key} holds ${ids.joinToString()}")
        } }
    }

    private fun norm(ids: List<String>) = ids.map { it.trim().lowercase() }.toSet()

    /** Where each inscription on [b]'s inputs goes: own, recipient, fee, opReturn or foreign. */
    private fun moves(n: FfiNetwork, f: Chain.From, b: Built, idx: Map<String, List<Sat>>, ignored: Set<String>, recipient: Script? = null): List<OrdinalMove> {
        var base = 0L
        val own = Ledger.script(n, f.address).program
        return b.ins.flatMap { u -> idx[u.key].orEmpty().map { s ->
            val to = land(b.tx, base + s.offset)?.let { b.tx.getOutput(it.first.toLong()).scriptPubKey }
            OrdinalMove(s.id, 0u, u.out.index.toUInt(), when {
                to == null -> "fee"
                ScriptPattern.isOpReturn(to) -> "opReturn"
                to.program.contentEquals(own) -> "own"
                to.program.contentEquals(recipient?.program) -> "recipient"
                else -> "foreign"
            }, s.id in ignored)
        }.also { base += u.value } }
    }

    private fun refused(code: String, detail: String, atRisk: Int = 0, burn: OrdinalsBurnOffer? = null) =
        OrdinalsQuote("refused", emptyList(), emptyList(), emptyList(), atRisk.toUInt(), 0u, 0u, code, detail, burn)

    private fun single(b: Built, moves: List<OrdinalMove>, recipientSats: Long, protected: Int = 0) = OrdinalsQuote(
        "single", listOf(OrdinalsTxQuote(b.unsignedTxid, b.psbtHex, b.fee.toULong(), protected.toUInt())), moves,
        moves.filter { it.ignored }.map { it.id }, moves.count { !it.ignored }.toUInt(), b.fee.toULong(), recipientSats.toULong(), null, "", null)

    // ── The send planner: a BTC send the plain estimate could not cover from plain coins. ──

    /** Covers the send with plain coins, then coins whose inscriptions are all [ignored]; else names the inscribed coins it would need. */
    private fun plan(n: FfiNetwork, phrase: String, recipient: String, amount: Long, rate: Float, kind: FfiAddressKind, sub: Int,
                     ignored: List<String>, offerBurn: Boolean): Pair<OrdinalsQuote, Built?> {
        val f = Chain.from(n, phrase, kind, sub)
        val idx = index(Keys.net(n))
        val ign = norm(ignored)
        val outs = listOf(Ledger.script(n, recipient) to amount)
        val inscribed = Ledger.unspent(n, f.address).filter { it.key !in Ledger.alkanes && idx[it.key].orEmpty().any { s -> s.indexed } }
        val (free, kept) = inscribed.partition { u -> idx.getValue(u.key).all { it.id in ign } }
        val b = try { Chain.build(n, f, outs, rate, extra = Chain.order(free)) } catch (e: FfiException) {
            val all = try { Chain.build(n, f, outs, rate, extra = Chain.order(free) + Chain.order(kept)) }
                catch (_: FfiException) { return refused("insufficientFunds", e.message ?: "") to null }
            val coins = all.ins.filter { u -> kept.any { it.key == u.key } }
                .map { u -> InscribedCoin(u.key, u.value.toULong(), idx.getValue(u.key).map { it.id }.filter { it !in ign }) }
            val ids = coins.flatMap { it.inscriptionIds }.distinct()
            return refused("needsInscriptionBurn", "the send needs ${coins.size} inscribed coins holding ${ids.size} inscriptions", ids.size,
                if (offerBurn) OrdinalsBurnOffer(coins, ids, coins.sumOf { it.value }) else null) to null
        }
        return single(b, moves(n, f, b, idx, ign, outs[0].first), amount) to b
    }

    fun ordinals_quote_btc_send(network: FfiNetwork, phrase: String, recipient: String, amountSats: ULong, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                subaccount: Int, ignored: List<String>, offerBurn: Boolean): OrdinalsQuote =
        plan(network, phrase, recipient, amountSats.toLong(), feeRateSatPerVb, kind, subaccount, ignored, offerBurn).first

    fun ordinals_send_btc(network: FfiNetwork, phrase: String, recipient: String, amountSats: ULong, feeRateSatPerVb: Float, kind: FfiAddressKind,
                          subaccount: Int, ignored: List<String>, reviewedTxids: List<String>): List<String> {
        val (q, b) = plan(network, phrase, recipient, amountSats.toLong(), feeRateSatPerVb, kind, subaccount, ignored, false)
        if (b == null) throw FfiException.Internal(q.refusalDetail)
        if (reviewedTxids.isNotEmpty() && reviewedTxids != listOf(b.unsignedTxid)) throw FfiException.ReviewChanged("the transaction changed since it was reviewed")
        return listOf(Ledger.accept(network, b.tx))
    }

    // ── Inscribed coins and Protect. ──

    fun ordinals_inscribed_coins(network: FfiNetwork, phrase: String, kind: FfiAddressKind, subaccount: UInt): List<InscribedCoin> {
        val idx = index(Keys.net(network))
        return Ledger.unspent(network, Chain.from(network, phrase, kind, subaccount.toInt()).address)
            .mapNotNull { u -> idx[u.key]?.let { s -> InscribedCoin(u.key, u.value.toULong(), s.map { it.id }) } }
    }

    /**
     * Moves each inscription (not [ignored], within [only] when given) of a coin that holds more than it onto its own
     * output of [POSTAGE] at the wallet's address, the rest and the plain coins paying the fee going back as change.
     */
    private fun protect(n: FfiNetwork, phrase: String, kind: FfiAddressKind, sub: UInt, rate: Float, only: List<String>, ignored: List<String>): Pair<OrdinalsQuote, Built?> {
        val f = Chain.from(n, phrase, kind, sub.toInt())
        val idx = index(Keys.net(n))
        val ign = norm(ignored)
        val want = norm(only)
        val mine = Ledger.unspent(n, f.address)
        fun guarded(u: Utxo) = idx[u.key].orEmpty().filter { it.id !in ign && (want.isEmpty() || it.id in want) }
        val targets = mine.filter { u -> guarded(u).map { it.offset }.sorted().let { o -> o.isNotEmpty() && (runs(o).size > 1 || u.value > o.last() + POSTAGE) } }
        if (targets.isEmpty()) return refused("nothingToProtect", "no inscribed coins to protect") to null
        val plain = Chain.order(mine.filter { it.key !in Ledger.alkanes && it.key !in idx })
        if (plain.isEmpty()) return refused("needCleanFee", "no coin without inscriptions to pay the fee") to null
        // Each run of inscribed sats gets an output from its first sat to POSTAGE after its last (or to where the next run
        // starts); plain sats of at least dust before a run get their own output.
        var base = 0L
        val groups = runs(targets.flatMap { u -> guarded(u).map { base + it.offset }.also { base += u.value } }.distinct().sorted())
        val own = Ledger.script(n, f.address)
        val outs = mutableListOf<Pair<Script, Long>>()
        var at = 0L
        groups.forEachIndexed { i, g ->
            if (g.first() - at >= Ledger.DUST) { outs += own to g.first() - at; at = g.first() }
            val end = minOf(g.last() + POSTAGE, groups.getOrNull(i + 1)?.first() ?: Long.MAX_VALUE)
            outs += own to end - at; at = end
        }
        for (count in 1..plain.size) {
            val ins = targets + plain.take(count)
            val rest = ins.sumOf { it.value } - at
            var fee = 0L
            while (rest - fee >= 0) {
                val change = rest - fee
                val tx = Chain.assemble(f, ins, outs + if (change >= Ledger.DUST) listOf(own to change) else emptyList())
                val need = ceil(rate.toDouble() * tx.vsize).toLong()
                if (need <= fee) {
                    val b = Built(tx, ins, ins.sumOf { it.value } - tx.outputSum.value, if (change >= Ledger.DUST) change else 0)
                    return single(b, moves(n, f, b, idx, ign), 0, targets.sumOf { guarded(it).size }) to b
                }
                fee = need
            }
        }
        return refused("insufficientFunds", "the plain coins do not cover the fee") to null
    }

    fun ordinals_quote_protect(network: FfiNetwork, phrase: String, kind: FfiAddressKind, subaccount: UInt, feeRateSatPerVb: Float,
                               only: List<String>, ignored: List<String>): OrdinalsQuote =
        protect(network, phrase, kind, subaccount, feeRateSatPerVb, only, ignored).first

    fun ordinals_send_protect(network: FfiNetwork, phrase: String, kind: FfiAddressKind, subaccount: UInt, feeRateSatPerVb: Float,
                              only: List<String>, ignored: List<String>, reviewedTxid: String): String {
        val (q, b) = protect(network, phrase, kind, subaccount, feeRateSatPerVb, only, ignored)
        if (b == null) throw FfiException.Internal(q.refusalDetail)
        if (reviewedTxid.isNotEmpty() && reviewedTxid != b.unsignedTxid) throw FfiException.ReviewChanged("the transaction changed since it was reviewed")
        return Ledger.accept(network, b.tx)
    }
}
