// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the wallet views of
// the local chain — PSBT simulation and call traces, speed-up and cancel quotes, the outcome of a failed approve,
// alkane token views (info, holders, trades, code, methods, simulated reads), custom contract calls, token names
// and markets, bridge operations and the in-app sign-request mirror.
package standin

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptPattern
import uniffi.dalbeno_wallet_ffi.*

object WalletViews {
    /** Contract calls of the custom transactions quoted or sent, by unsigned txid (= txid: inputs are segwit). */
    private val calls = HashMap<String, List<ArbProtostone>>()
    /** In-app sign requests mirrored by the preview, by envelope id → reply (null while open). */
    private val signRequests = LinkedHashMap<String, String?>()

    // The view opcodes every token answers: name, symbol, total supply.
    private const val OP_NAME = 99uL
    private const val OP_SYMBOL = 100uL
    private const val OP_SUPPLY = 101uL
    private val VIEWS = listOf(
        AlkaneMethodFfi("get_name", OP_NAME, emptyList(), "String"),
        AlkaneMethodFfi("get_symbol", OP_SYMBOL, emptyList(), "String"),
        AlkaneMethodFfi("get_total_supply", OP_SUPPLY, emptyList(), "u128"),
    )

    private fun espo() = EspoMetaFfi(true, Ledger.height.toULong(), false)
    private fun addressOf(n: FfiNetwork, s: Script) = runCatching { s.getToAddress(Keys.net(n)).toString() }.getOrDefault("")
    private fun typeOf(s: Script) = if (ScriptPattern.isOpReturn(s)) "op_return" else s.scriptType?.name?.lowercase() ?: "unknown"

    /** Unspent outpoints of [n] holding alkane [id], with their amounts. */
    private fun holdings(n: FfiNetwork, id: String): List<Pair<Utxo, BigInteger>> {
        val spent = Ledger.spent()
        return Ledger.alkanes.entries.filter { (k, m) -> id in m && k !in spent }
            .mapNotNull { (k, m) -> Ledger.output(k)?.takeIf { it.rec.net == Keys.net(n) }?.let { it to m.getValue(id) } }
    }

    private fun supply(n: FfiNetwork, id: String): BigInteger =
        holdings(n, id).takeIf { it.isNotEmpty() }?.fold(BigInteger.ZERO) { a, p -> a + p.second }
            ?: throw FfiException.Internal("alkane $id not found")

    // ── PSBT simulation and traces ──

    /** The unsigned transaction of a PSBT and each input's spent output (witness UTXO), where given. */
    private fun psbt(hex: String): Pair<Transaction, List<TransactionOutput?>> {
        val b = ByteBuffer.wrap(parseHex(hex.trim()))
        val magic = ByteArray(5).also { b.get(it) }
        if (!magic.contentEquals("psbt".toByteArray() + byteArrayOf(-1))) throw FfiException.Internal("psbt decode: not a psbt")
        fun vi(): Int = (b.get().toInt() and 0xff).let { if (it < 253) it else (b.get().toInt() and 0xff) or ((b.get().toInt() and 0xff) shl 8) }
        fun map(): Map<Int, ByteArray> = buildMap { while (true) { val kl = vi(); if (kl == 0) break; val k = ByteArray(kl).also { b.get(it) }; put(k[0].toInt(), ByteArray(vi()).also { b.get(it) }) } }
        val tx = Transaction.read(ByteBuffer.wrap(map()[0] ?: throw FfiException.Internal("psbt decode: no unsigned transaction")))
        val prev = tx.inputs.map { i ->
            map()[1]?.let { witnessUtxo(it) } ?: Ledger.output(Ledger.key(i.outpoint))?.out
        }
        return tx to prev
    }

    /** A PSBT witness UTXO: 8-byte little-endian value, then the length-prefixed script. */
    private fun witnessUtxo(b: ByteArray): TransactionOutput {
        val buf = ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        val value = buf.long
        val len = (buf.get().toInt() and 0xff).let { if (it < 253) it else (buf.get().toInt() and 0xff) or ((buf.get().toInt() and 0xff) shl 8) }
        return TransactionOutput(null, org.bitcoinj.base.Coin.valueOf(value), ByteArray(len).also { buf.get(it) })
    }

    /** The protostones of a quoted contract call, as the simulation decodes them (traced at vouts after the outputs). */
    private fun decoded(tx: Transaction): List<DecodedProtostone> = calls[tx.txId.toString()].orEmpty().mapIndexed { i, p ->
        DecodedProtostone(
            i.toUInt(), p.cellpack.getOrElse(0) { "" }, p.cellpack.getOrElse(1) { "" }, p.cellpack.getOrElse(2) { "" },
            p.cellpack.drop(3), p.edicts.map { DecodedEdict(it.id.block.toString(), it.id.tx.toString(), it.amount, it.outputIdx.toString()) },
            p.pointer, p.refund, (tx.outputs.size + 1 + i).toUInt(),
        )
    }

    /**
     * The protostones of a recorded transaction: its contract calls as sent (method names from the token views), else
     * one transfer whose edicts are the alkanes its outputs received. A faucet mint carries none.
     */
    internal fun protostones(tx: Transaction): List<TxProtostone> {
        val txid = tx.txId.toString()
        fun stone(i: Int, p: ArbProtostone?, edicts: List<TxEdict>): TxProtostone {
            val m = VIEWS.firstOrNull { it.opcode.toString() == p?.cellpack?.getOrNull(2) }
            return TxProtostone(i.toUInt(), (tx.outputs.size + 1 + i).toUInt(), p?.pointer, p?.refund, p?.cellpack.orEmpty(), edicts, "success",
                emptyList(), m?.name.orEmpty(), m?.opcode ?: 0uL, m?.returns.orEmpty(), emptyList(), emptyList(), emptyList(), emptyList(),
                emptyList(), if (m != null) "stand-in" else "", "")
        }
        calls[txid]?.let { ps -> return ps.mapIndexed { i, p -> stone(i, p, p.edicts.map { TxEdict(it.id.block.toString(), it.id.tx.toString(), it.amount, it.outputIdx) }) } }
        if (tx.isCoinBase) return emptyList()
        val edicts = tx.outputs.flatMap { o ->
            Ledger.alkanes["$txid:${o.index}"].orEmpty().map { (id, a) -> TxEdict(id.substringBefore(':'), id.substringAfter(':'), a.toString(), o.index.toUInt()) }
        }
        return if (edicts.isEmpty()) emptyList() else listOf(stone(0, null, edicts))
    }

    fun simulate_psbt(network: FfiNetwork, psbtHex: String, prevValuesSats: List<ULong>): SimulatedTx {
        val (tx, prev) = psbt(psbtHex)
        val values = tx.inputs.indices.map { i -> prevValuesSats.getOrNull(i)?.toLong() ?: prev[i]?.value?.value ?: 0L }
        val ps = decoded(tx)
        return SimulatedTx(
            tx.txId.toString(), (values.sum() - tx.outputSum.value).coerceAtLeast(0).toULong(), tx.vsize.toUInt(),
            tx.inputs.mapIndexed { i, inp ->
                SimulatedInput(inp.outpoint.hash().toString(), inp.outpoint.index().toUInt(), values[i].toULong(), prev[i]?.let { addressOf(network, it.scriptPubKey) } ?: "")
            },
            tx.outputs.map { o ->
                SimulatedOutput(o.index.toUInt(), o.value.value.toULong(), addressOf(network, o.scriptPubKey), typeOf(o.scriptPubKey),
                    if (ScriptPattern.isOpReturn(o.scriptPubKey)) formatHex(o.scriptBytes) else "")
            },
            null, ps, emptyList(),
            tx.inputs.flatMapIndexed { i, inp ->
                Ledger.alkanes[Ledger.key(inp.outpoint)].orEmpty().map { (id, a) -> AlkaneFlow(id, i.toUInt(), 0u, a.toString(), "input") }
            },
            "ok",
        )
    }

    /** Runs each protostone's call against the token views; anything else reverts. */
    fun simulate_trace_tunnel(network: FfiNetwork, rawTxHex: String): List<SimulatedProtostoneTrace> {
        val tx = runCatching { psbt(rawTxHex).first }.getOrElse { Transaction.read(ByteBuffer.wrap(parseHex(rawTxHex.trim()))) }
        return decoded(tx).map { p ->
            val target = "${p.targetBlock}:${p.targetTx}"
            val r = view(network, target, listOf(p.opcode) + p.params)
            val node = if (r.error.isEmpty()) TxTraceNode(0u, "return", "return ${r.dataHex}", listOf("data"), listOf(r.dataHex))
            else TxTraceNode(0u, "revert", "revert: ${r.error}", listOf("error"), listOf(r.error))
            SimulatedProtostoneTrace(p.traceVout, listOf(TxTraceNode(0u, "call", "call $target op ${p.opcode}", emptyList(), emptyList()), node), null)
        }
    }

    // ── Speed up and cancel ──

    /** The wallet key whose address owns every input of [orig] (phrase, account), with those inputs. */
    private fun owner(n: FfiNetwork, phrase: String, orig: Rec, sub: Int, kinds: List<FfiAddressKind> = FfiAddressKind.entries): Pair<Chain.From, List<Utxo>> {
        val ins = orig.tx.inputs.mapNotNull { Ledger.output(Ledger.key(it.outpoint)) }
        val f = kinds.map { Chain.from(n, phrase, it, sub) }
            .firstOrNull { f -> ins.isNotEmpty() && ins.all { it.out.scriptBytes.contentEquals(Ledger.script(n, f.address).program) } }
            ?: throw FfiException.Internal("transaction ${orig.txid} does not spend this wallet's coins")
        return f to ins
    }

    private fun pendingRec(n: FfiNetwork, hex: String): Rec {
        val r = Ledger.rec(n, Transaction.read(ByteBuffer.wrap(parseHex(hex.trim()))).txId.toString())
        if (r.height != 0L) throw FfiException.Internal("transaction ${r.txid} is already confirmed")
        return r
    }

    /** Outputs of [r] and of everything spending them: not usable by its replacement. */
    private fun descendants(r: Rec): Set<String> {
        val out = HashSet<String>()
        var frontier = setOf(r.txid)
        while (frontier.isNotEmpty()) {
            frontier.forEach { t -> Ledger.txs[t]?.tx?.outputs?.forEach { out += "$t:${it.index}" } }
            frontier = Ledger.txs.values.filter { x -> x.tx.inputs.any { "${it.outpoint.hash()}:${it.outpoint.index()}" in out } }.map { it.txid }.toSet() - frontier
        }
        return out
    }

    /** Same replacement as broadcast_cancel builds: every input back to the sender at [rate]. */
    fun estimate_cancel(network: FfiNetwork, phrase: String, originalTxHex: String, targetFeerateSatPerVb: Float, subaccount: Int): CancelQuote {
        val orig = pendingRec(network, originalTxHex)
        val (f, ins) = owner(network, phrase, orig, subaccount)
        val b = Chain.build(network, f, listOf(Ledger.script(network, f.address) to 0L), targetFeerateSatPerVb, max = true, skip = descendants(orig), carry = ins)
        if (b.fee <= orig.fee) throw FfiException.Internal("replacement fee ${b.fee} must exceed ${orig.fee}")
        return CancelQuote(orig.txid, orig.fee.toULong(), b.fee.toULong(), orig.tx.vsize.toUInt(), b.tx.vsize.toUInt(),
            b.tx.getOutput(0).value.value.toULong(), ins.any { it.key in Ledger.alkanes }, b.psbtHex, f.address, b.unsignedTxid)
    }

    /** The original's payments (its outputs not back to the sender) paid again from its inputs at [rate]. */
    private fun speedup(n: FfiNetwork, phrase: String, hex: String, rate: Float, kind: FfiAddressKind, sub: Int): Triple<Rec, Built, Long> {
        val orig = pendingRec(n, hex)
        val (f, ins) = owner(n, phrase, orig, sub, listOf(kind) + FfiAddressKind.entries.filter { it != kind })
        if (ins.any { it.key in Ledger.alkanes }) throw FfiException.Internal("transaction ${orig.txid} moves alkanes: cancel it instead")
        val self = Ledger.script(n, f.address).program
        val outs = orig.tx.outputs.filter { !it.scriptBytes.contentEquals(self) }.map { it.scriptPubKey to it.value.value }
        val b = Chain.build(n, f, outs, rate, skip = descendants(orig), carry = ins)
        if (b.fee <= orig.fee) throw FfiException.Internal("replacement fee ${b.fee} must exceed ${orig.fee}")
        return Triple(orig, b, b.fee - orig.fee)
    }

    fun estimate_speedup(network: FfiNetwork, phrase: String, originalTxHex: String, targetFeerateSatPerVb: Float, kind: FfiAddressKind,
                         subaccount: Int, pendingTxids: List<String>): SpeedupQuote {
        val (o, b, delta) = speedup(network, phrase, originalTxHex, targetFeerateSatPerVb, kind, subaccount)
        return SpeedupQuote("rbf", o.txid, o.fee.toULong(), b.fee.toULong(), o.tx.vsize.toUInt(), b.tx.vsize.toUInt(), b.change.toULong(),
            delta.toULong(), b.psbtHex, b.unsignedTxid)
    }

    fun broadcast_speedup(network: FfiNetwork, phrase: String, originalTxHex: String, targetFeerateSatPerVb: Float, kind: FfiAddressKind,
                          subaccount: Int, pendingTxids: List<String>, reviewedUnsignedTxid: String): String = Ledger.atomically {
        val (o, b, _) = speedup(network, phrase, originalTxHex, targetFeerateSatPerVb, kind, subaccount)
        if (reviewedUnsignedTxid.isNotEmpty() && reviewedUnsignedTxid != b.unsignedTxid) throw FfiException.ReviewChanged("the transaction changed since it was reviewed")
        Ledger.evict(listOf(o.txid))
        Ledger.accept(network, b.tx)
    }

    // ── A failed approve: which of our transactions reached the chain since it began ──

    fun approve_failure(postsBefore: ULong, reviewChanged: Boolean, ownTxids: List<String>, ownUnsignedTxids: List<String>): ApproveFailureFfi {
        val entries = (ownTxids + ownUnsignedTxids).distinct().filter { it in Ledger.txs }
            .map { PostEntryFfi(it, it, SendStateFfi.SENT) }
        val state = when {
            entries.isNotEmpty() -> SendStateFfi.SENT
            reviewChanged || Ledger.posts.toULong() == postsBefore -> SendStateFfi.NOT_SENT
            else -> SendStateFfi.MAYBE_SENT
        }
        return ApproveFailureFfi(state, entries.map { it.txid }, entries)
    }

    // ── Alkane token views ──

    /** [v] as 16 little-endian bytes, in hex. */
    private fun u128(v: BigInteger): String {
        val be = v.toByteArray()
        return formatHex(ByteArray(16) { i -> if (i < be.size) be[be.size - 1 - i] else 0 })
    }

    /** A read call [inputs] = [opcode, params…] on [id]: the token views, else a revert. */
    private fun view(n: FfiNetwork, id: String, inputs: List<String>): SimulateAlkaneCallFfi {
        val op = inputs.firstOrNull()?.toULongOrNull()
        val known = holdings(n, id).isNotEmpty()
        val data = when {
            !known -> null
            op == OP_NAME -> formatHex(Devnet.name(id).toByteArray())
            op == OP_SYMBOL -> formatHex(Devnet.symbol(id).toByteArray())
            op == OP_SUPPLY -> u128(supply(n, id))
            else -> null
        }
        val error = when {
            !known -> "no contract at $id"
            data == null -> "unrecognized opcode ${inputs.firstOrNull().orEmpty()}"
            else -> ""
        }
        val raw = "{\"status\":\"${if (error.isEmpty()) "success" else "revert"}\",\"data\":\"${data.orEmpty()}\"," +
            "\"error\":\"${error.replace("\"", "'")}\",\"alkanes\":[]}"
        return SimulateAlkaneCallFfi(raw, data.orEmpty(), error)
    }

    fun simulate_alkane_call_tunnel(network: FfiNetwork, alkaneId: String, inputs: List<String>): SimulateAlkaneCallFfi =
        view(network, alkaneId, inputs)

    fun fetch_alkane_info_tunnel(network: FfiNetwork, alkaneId: String): AlkaneInfoFfi {
        val h = holdings(network, alkaneId)
        val total = supply(network, alkaneId)
        val holders = h.map { addressOf(network, it.first.out.scriptPubKey) }.distinct().size
        val txCount = Ledger.txs.keys.count { t -> Ledger.alkanes.keys.any { it.startsWith("$t:") && alkaneId in Ledger.alkanes.getValue(it) } }
        val pools = Devnet.realtimePools().filter { it.tokenA == alkaneId || it.tokenB == alkaneId }
            .map { AlkanePoolFfi(it.poolId, it.tokenA, it.tokenB, it.reserveA, it.reserveB, it.totalFeePer1000, "", "") }
        val price = usd(network, alkaneId)
        return AlkaneInfoFfi(alkaneId, Devnet.name(alkaneId), Devnet.symbol(alkaneId), Devnet.decimals(alkaneId).toUInt(), total.toString(), false, holders.toULong(), "",
            price?.let { dollars(it, 6) } ?: "", price?.let { dollars(it * units(total, alkaneId).toDouble(), 2) } ?: "", "", total.toString(), txCount.toULong(), "",
            pools, espo())
    }

    /** USD per whole unit of [id], as the pools price it from the BTCUSD pool's BTC; null when no pool links it. */
    private fun usd(n: FfiNetwork, id: String): Double? =
        Chain.usd_price_table(Amm.btcUsd(n), Amm.btcUsd(n), Devnet.realtimePools(), null)[id]?.takeIf { it > 0 }

    private fun dollars(v: Double, scale: Int) = BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** [raw] base units of [id] in whole units. */
    private fun units(raw: BigInteger, id: String) = BigDecimal(raw).movePointLeft(Devnet.decimals(id))

    fun fetch_alkane_holders_tunnel(network: FfiNetwork, alkaneId: String, limit: UInt, cursor: String): AlkaneHoldersFfi {
        val total = supply(network, alkaneId)
        val ranked = holdings(network, alkaneId).groupBy({ addressOf(network, it.first.out.scriptPubKey) }, { it.second })
            .map { (a, v) -> a to v.reduce(BigInteger::add) }.sortedByDescending { it.second }
        val from = cursor.toIntOrNull() ?: 0
        val page = ranked.drop(from).take(limit.toInt())
        return AlkaneHoldersFfi(
            page.mapIndexed { i, (a, v) ->
                AlkaneHolderFfi(a, v.toString(), java.math.BigDecimal(v).multiply(java.math.BigDecimal(100))
                    .divide(java.math.BigDecimal(total), 4, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(), (from + i + 1).toUInt())
            },
            ranked.size.toULong(), if (from + page.size < ranked.size) (from + page.size).toString() else "", espo(),
        )
    }

    /**
     * The swaps the pools executed on this chain that moved [alkaneId] within [range] ("1d", "7d", "30d"): the trades,
     * newest first, each priced in USD by what its other side is worth; the price history is their prices, oldest first.
     */
    fun fetch_alkane_trades_tunnel(network: FfiNetwork, alkaneId: String, limit: UInt, cursor: String, range: String): AlkaneTradesFfi {
        supply(network, alkaneId)
        val since = Ledger.now() - (range.removeSuffix("d").toLongOrNull() ?: 7) * 86_400
        val trades = Amm.swaps.filter { it.from == alkaneId || it.to == alkaneId }.mapNotNull { s ->
            val r = Ledger.txs[s.txid]?.takeIf { it.net == Keys.net(network) && it.time >= since } ?: return@mapNotNull null
            val buy = s.to == alkaneId
            val (base, quote, other) = if (buy) Triple(s.amtOut, s.amtIn, s.from) else Triple(s.amtIn, s.amtOut, s.to)
            val price = usd(network, other)?.takeIf { base.signum() > 0 }?.let { it * units(quote, other).toDouble() / units(base, alkaneId).toDouble() }
            TradeFfi(r.txid, r.time.toULong(), if (buy) "buy" else "sell", units(base, alkaneId).stripTrailingZeros().toPlainString(),
                units(quote, other).stripTrailingZeros().toPlainString(), Devnet.symbol(other), price?.let { dollars(it, 6) } ?: "", s.pool,
                addressOf(network, r.tx.getOutput(0).scriptPubKey))
        }.reversed()
        val from = cursor.toIntOrNull() ?: 0
        val page = trades.drop(from).take(limit.toInt())
        val history = trades.reversed().filter { it.priceUsd.isNotEmpty() }.map {
            PricePointFfi(it.timestamp, it.priceUsd, dollars(it.priceUsd.toDouble() * it.baseAmount.toDouble(), 2))
        }
        return AlkaneTradesFfi(page, history, if (from + page.size < trades.size) (from + page.size).toString() else "", espo())
    }

    /** Alkanes minted by the devnet faucets are native balances: no contract bytecode is deployed for them. */
    fun fetch_alkane_bytecode_tunnel(network: FfiNetwork, alkaneId: String, includeWat: Boolean): AlkaneBytecodeFfi {
        supply(network, alkaneId)
        throw FfiException.Internal("alkane $alkaneId has no deployed bytecode on this chain")
    }

    fun fetch_alkane_bytecode_full_tunnel(network: FfiNetwork, alkaneId: String, wantWat: Boolean): AlkaneBytecodeFfi =
        fetch_alkane_bytecode_tunnel(network, alkaneId, wantWat)

    fun fetch_alkane_source(network: FfiNetwork, alkaneId: String): AlkaneSourceFfi =
        AlkaneSourceFfi(false, false, "unverified", 0.0, "", "", "", "", "", "", "", "", 0u)

    fun fetch_alkane_source_tree(network: FfiNetwork, alkaneId: String): AlkaneSourceTreeFfi = AlkaneSourceTreeFfi(false, "", "", "", "", emptyList())

    fun fetch_alkane_source_blob(network: FfiNetwork, alkaneId: String, path: String): AlkaneSourceBlobFfi =
        AlkaneSourceBlobFfi(false, path, 0u, false, false, "")

    /** Probes the opcodes in [fuzzRanges] ("a-b,c") against the token views. */
    fun enumerate_alkane_tunnel(network: FfiNetwork, alkaneId: String, fuzzRanges: String, forceRefresh: Boolean): AlkaneEnumerateFfi {
        supply(network, alkaneId)
        val wanted = fuzzRanges.split(',').mapNotNull { r ->
            val p = r.trim().split('-').mapNotNull { it.trim().toULongOrNull() }
            when (p.size) { 1 -> p[0]..p[0]; 2 -> p[0]..p[1]; else -> null }
        }
        val found = VIEWS.filter { m -> wanted.any { m.opcode in it } }.map { m ->
            val r = view(network, alkaneId, listOf(m.opcode.toString()))
            DiscoveredOpcodeFfi(m.opcode, "view", true, true, m.opcode == OP_SUPPLY, r.dataHex, r.error.isEmpty())
        }
        return AlkaneEnumerateFfi(alkaneId, found, VIEWS.filter { m -> found.any { it.opcode == m.opcode } }, "stand-in", "", fuzzRanges,
            System.currentTimeMillis().toULong(), null, "token", false)
    }

    fun fetch_alkane_meta_tunnel(network: FfiNetwork, alkaneId: String): AlkaneMetaFfi {
        supply(network, alkaneId)
        return AlkaneMetaFfi(Devnet.name(alkaneId), VIEWS, "", "", false)
    }

    fun fetch_token_names(network: FfiNetwork, limit: UInt): List<TokenName> =
        Ledger.alkanes.values.flatMap { it.keys }.distinct().filter { holdings(network, it).isNotEmpty() }.take(limit.toInt())
            .map { TokenName(it, Devnet.name(it), Devnet.symbol(it), Devnet.decimals(it).toUInt()) }

    /** Known alkanes: the devnet's named tokens. */
    fun lookup_known_alkane(block: UInt, tx: ULong): KnownAlkaneMeta? {
        val id = "$block:$tx"
        return if (Devnet.symbol(id) == id) null else KnownAlkaneMeta(block, tx, Devnet.symbol(id), Devnet.decimals(id).toUByte(), Devnet.name(id), "")
    }

    /** No decimals overrides are configured. */
    fun alkane_override_decimals(id: String): String? = null

    /** Every alkane held on the chain, priced through the pools against BTC when a pool links it. */
    fun fetch_token_markets(network: FfiNetwork): List<TokenMarket> {
        val pools = Devnet.realtimePools()
        return Ledger.alkanes.values.flatMap { it.keys }.distinct().filter { holdings(network, it).isNotEmpty() }.map { id ->
            val p = pools.firstOrNull { it.tokenA == id || it.tokenB == id }
            val price = p?.let {
                val (ra, rb) = (it.reserveA.toDoubleOrNull() ?: 0.0) to (it.reserveB.toDoubleOrNull() ?: 0.0)
                if (ra <= 0 || rb <= 0) 0.0 else if (it.tokenA == id) rb / ra else ra / rb
            } ?: 0.0
            TokenMarket(id, Devnet.symbol(id), Devnet.name(id), price, 0.0, 0.0, price * supply(network, id).toDouble() / 1e8, "")
        }
    }

    // ── Custom transactions (contract calls) ──

    private fun arb(n: FfiNetwork, phrase: String, spec: ArbTxSpec, kind: FfiAddressKind, sub: UInt): Pair<Built, Map<Int, Map<String, BigInteger>>> {
        val f = Chain.from(n, phrase, kind, sub.toInt())
        val edicts = spec.inputEdicts + spec.protostones.flatMap { it.edicts }
        val ids = edicts.map { "${it.id.block}:${it.id.tx}" }.toSet()
        val carry = Ledger.unspent(n, f.address).filter { u -> Ledger.alkanes[u.key]?.keys?.any { it in ids } == true }
        val outs = spec.outputs.map { Ledger.script(n, it.address) to it.sats.toLong() }
            .ifEmpty { listOf(Ledger.script(n, f.address) to Ledger.DUST) }
        val alloc = HashMap<Int, MutableMap<String, BigInteger>>()
        edicts.forEach { e ->
            val a = e.amount.toBigIntegerOrNull() ?: throw FfiException.Internal("invalid amount: ${e.amount}")
            if (e.outputIdx.toInt() !in outs.indices) throw FfiException.Internal("edict output ${e.outputIdx} does not exist")
            alloc.getOrPut(e.outputIdx.toInt()) { HashMap() }.merge("${e.id.block}:${e.id.tx}", a, BigInteger::add)
        }
        return Chain.build(n, f, outs, spec.feeRateSatPerVb, carry = carry) to alloc
    }

    private fun callsHex(spec: ArbTxSpec) = formatHex(spec.protostones.joinToString(";") { it.cellpack.joinToString(",") }.toByteArray())

    fun estimate_arbitrary_tx(network: FfiNetwork, phrase: String, address: String, spec: ArbTxSpec, kind: FfiAddressKind, subaccount: UInt): ArbTxQuote {
        val (b, alloc) = arb(network, phrase, spec, kind, subaccount)
        calls[b.unsignedTxid] = spec.protostones
        val held = HashMap<String, BigInteger>()
        b.ins.forEach { u -> Ledger.alkanes[u.key]?.forEach { (id, a) -> held.merge(id, a, BigInteger::add) } }
        alloc.values.forEach { m -> m.forEach { (id, a) -> held.merge(id, a.negate(), BigInteger::add) } }
        return ArbTxQuote(b.ins.size.toUInt(), b.tx.outputs.size.toUInt(), b.fee.toULong(), b.change.toULong(), b.psbtHex, callsHex(spec),
            held.filterValues { it.signum() > 0 }.map { (id, a) -> "$id:$a" }, b.unsignedTxid, inscriptionBurns = b.burns)
    }

    fun broadcast_arbitrary_tx(network: FfiNetwork, phrase: String, address: String, spec: ArbTxSpec, kind: FfiAddressKind, subaccount: UInt,
                               reviewedUnsignedTxid: String): String {
        val (b, alloc) = arb(network, phrase, spec, kind, subaccount)
        if (reviewedUnsignedTxid.isNotEmpty() && reviewedUnsignedTxid != b.unsignedTxid) throw FfiException.ReviewChanged("the transaction changed since it was reviewed")
        val txid = Ledger.accept(network, b.tx, alloc)
        calls[txid] = spec.protostones
        return txid
    }

    // ── Bridge operations and the in-app sign-request mirror ──

    /** No bridge operation is ever opened on the local chain. */
    fun list_bridge_ops(): List<BridgeOpFfi> = emptyList()

    fun bridge_op_status(network: FfiNetwork, btcTxid: String): BridgeOpStatusFfi =
        throw FfiException.Internal("no bridge operation for $btcTxid")

    /** Records the envelope under its id; returns the id. */
    fun push_in_app_sign_request(envelopeJson: String): String {
        val id = Regex("\"id\"\\s*:\\s*\"([^\"]*)\"").find(envelopeJson)?.groupValues?.get(1)?.ifEmpty { null }
            ?: throw FfiException.Internal("sign request without an id")
        signRequests[id] = null
        return id
    }

    fun resolve_sign_request(id: String, resultJson: String) {
        if (id !in signRequests) throw FfiException.Internal("no open sign request $id")
        signRequests[id] = resultJson
    }
}
