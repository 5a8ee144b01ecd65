// Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the cross-chain calls — Fractal
// gateways, deposits, redeems and their tracks; the cross-chain exchanges (any asset ⇄ BTC); the frUSD bridge hand-off
// and the coordinator's payouts; the BTC → stable value-out. Fractal is the local chain's mainnet side (its blocks are
// the Ledger's), EVM chains are not modelled: what happens there is taken as done once the local chain moves a block.
package standin

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.Coin
import org.bitcoinj.base.SegwitAddress
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionWitness
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptBuilder
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.*

private val MAIN = FfiNetwork.MAINNET

/** Confirmations of [txid] on the local chain; 0 in the mempool, -1 when unknown. */
private fun confs(txid: String?): Long = Ledger.txs[txid]?.let { if (it.height == 0L) 0 else Ledger.height - it.height + 1 } ?: -1

private fun sha(vararg parts: String): ByteArray = Keys.tagged("dalbeno/standin/crosschain", *parts.map { it.toByteArray() }.toTypedArray())

private var paid = 0L

/** A payment into the local chain from outside it (another chain's bridge, another wallet): a coinbase-style input. */
internal fun pay(n: FfiNetwork, to: Script, sats: Long, alkane: Pair<String, BigInteger>? = null): String {
    paid++
    val tx = Transaction.coinbase(byteArrayOf(9) + ByteArray(8) { (paid shr (8 * it)).toByte() } + sha("pay", paid.toString()).copyOf(4))
    tx.addOutput(Coin.valueOf(sats), to)
    return Ledger.accept(n, tx, alkane?.let { mapOf(0 to mapOf(it)) } ?: emptyMap())
}

/** Amount text with [decimals] places to integer base units; null when malformed, negative or too precise. */
private fun units(text: String, decimals: Int): BigInteger? = runCatching {
    BigDecimal(text.trim()).movePointRight(decimals).also { require(it.signum() >= 0) }.toBigIntegerExact()
}.getOrNull()

/** USD per whole BTC in the outside services' price book (the devnet's BTCUSD pool opens at the same price). */
private val BOOK_BTC_USD = BigDecimal(100_000)

/** The local chain's network a Bitcoin address is for: mainnet, or the devnet (regtest format). */
private fun netOf(address: String): FfiNetwork =
    FfiNetwork.DEVNET.takeIf { runCatching { Keys.parse(it, address) }.isSuccess } ?: MAIN.also { Keys.parse(it, address) }

private fun ui(key: String, vararg args: String) = UiTextFfi(key, args.toList())
private fun row(label: String, value: UiTextFfi, tone: UiToneFfi = UiToneFfi.NORMAL) = UiRowFfi(ui(label), value, tone)

// ============================================================================================================
/** Fractal: the vault, the deposit gateways and their sweeps and mints, redeems and their payouts, the tracks. */
object Fractal {
    const val FRFB = "4:88888"
    private const val MIN_DEPOSIT = 10_000L
    private const val MIN_REDEEM = 20_000L
    private const val SWEEP_FEE = 2_000u
    private const val MIN_CONFS = 2L
    private const val PAY_VBYTES = 150L

    private val vaultScript: Script = Script.parse(parseHex("5120") + sha("fractal vault"))
    private val vaultHex = formatHex(vaultScript.program)

    private class Gateway(val address: String, val key: ECKey, val recipient: String, val sweepFee: UInt, val hasRefund: Boolean)
    private class Burn(val destination: String, val net: Long, var payout: String? = null)
    private class Pending(val b: Built, val alloc: Map<Int, Map<String, BigInteger>>, val destination: String, val amount: String, val net: Long)

    private val gateways = LinkedHashMap<String, Gateway>()
    private val sweeps = HashMap<String, String>()     // deposit outpoint → sweep txid
    private val selfSwept = HashSet<String>()
    private val mints = HashMap<String, String>()      // deposit outpoint → mint txid
    private val burns = HashMap<String, Burn>()
    private val pending = HashMap<String, Pending>()   // psbt hex / signed txid → the redeem build
    private val tracks = HashMap<String, String>()

    /** An FB payment to [address] on the Fractal chain from a wallet outside the app (as a depositor makes it). */
    fun fractal_chain_pay(address: String, sats: Long): String = synchronized(LOCK) { pay(MAIN, Ledger.script(MAIN, address), sats) }

    private fun quote(deposit: Long, sweepFee: UInt): FractalDepositQuoteFfi {
        val vault = deposit - sweepFee.toLong()
        val mintFee = maxOf(100L, vault / 1000)
        val out = vault - mintFee
        val reason = when { deposit < MIN_DEPOSIT -> "below the minimum deposit of $MIN_DEPOSIT sats"; out <= 0 -> "absorbed by fees"; else -> null }
        return FractalDepositQuoteFfi(deposit.toULong(), sweepFee, maxOf(vault, 0).toULong(), mintFee.toULong(), maxOf(out, 0).toULong(),
            MIN_DEPOSIT.toULong(), reason == null, reason)
    }

    /** The deposits paid to a gateway, oldest first: outpoint key and value. */
    private fun depositsTo(address: String): List<Utxo> {
        val spk = runCatching { Ledger.script(MAIN, address).program }.getOrNull() ?: return emptyList()
        return Ledger.txs.values.filter { it.net == BitcoinNetwork.MAINNET }.flatMap { r -> r.tx.outputs.map { Utxo(r, it) } }
            .filter { it.out.scriptBytes.contentEquals(spk) }
    }

    /** Sweeps deposit [u] of [g] to the vault (fee = the gateway's sweep fee). */
    private fun sweep(g: Gateway, u: Utxo): String {
        val tx = Transaction().apply {
            setVersion(2)
            addInput(TransactionInput(this, ByteArray(0), TransactionOutPoint(u.out.index.toLong(), u.rec.tx.txId), u.out.value))
            addOutput(Coin.valueOf(u.value - g.sweepFee.toLong()), vaultScript)
            val sig = calculateWitnessSignature(0, g.key, ScriptBuilder.createP2PKHOutputScript(g.key), u.out.value, Transaction.SigHash.ALL, false)
            replaceInput(0, getInput(0).withWitness(TransactionWitness.redeemP2WPKH(sig, g.key)))
        }
        return Ledger.accept(MAIN, tx).also { sweeps[u.key] = it }
    }

    /** What the chain's new blocks set off: the gateway sweeps deposits with enough confirmations, the mint follows a
     *  confirmed sweep, the vault pays a redeem out once its burn has two confirmations. */
    private fun advance() {
        for (g in gateways.values) for (u in depositsTo(g.address)) {
            if (u.value < MIN_DEPOSIT) continue
            val sw = sweeps[u.key]
            if (sw == null && u.key !in Ledger.spent() && confs(u.rec.txid) >= MIN_CONFS) sweep(g, u)
            else if (sw != null && confs(sw) >= 1 && u.key !in mints)
                mints[u.key] = pay(MAIN, Ledger.script(MAIN, g.recipient), Ledger.DUST, FRFB to BigInteger.valueOf(quote(u.value, g.sweepFee).frfbOut.toLong()))
        }
        for ((txid, b) in burns) if (b.payout == null && confs(txid) >= 2 && b.net >= Ledger.DUST)
            b.payout = pay(MAIN, Ledger.script(MAIN, b.destination), b.net)
    }

    private fun status(u: Utxo): String = when {
        u.value < MIN_DEPOSIT -> "too_small"
        sweeps[u.key]?.let { confs(it) >= 1 } == true -> "swept"
        sweeps[u.key] != null -> "sweeping"
        u.rec.height > 0 -> "confirmed"
        else -> "pending"
    }

    fun fractal_vault_info(): FractalVaultInfoFfi {
        val raw = JSONObject().put("vault_script", vaultHex).put("sweep_fee", SWEEP_FEE.toLong()).put("min_deposit_sats", MIN_DEPOSIT).put("min_confs", MIN_CONFS)
        return FractalVaultInfoFfi(vaultHex, vaultHex.substring(4), SWEEP_FEE, MIN_DEPOSIT.toULong(), true, null, null, MIN_CONFS.toUInt(), raw.toString())
    }

    fun fractal_vault_script(apiKey: String?): String = vaultHex

    fun fractal_min_redeem_sats(): Long = MIN_REDEEM

    fun fractal_deposit_quote(depositSats: ULong, sweepFee: UInt): FractalDepositQuoteFfi = quote(depositSats.toLong(), sweepFee)

    /** A new gateway for [recipientAddress] (a Bitcoin address that receives the frFB): each call derives the next one. */
    fun fractal_register_gateway(recipientAddress: String, sweepFee: UInt?, refundXonly: String?, csv: UInt?, actionHex: String?, apiKey: String?): FractalGatewayFfi {
        try { Keys.parse(MAIN, recipientAddress) } catch (e: FfiException) { throw FfiException.Fractal("recipient: ${(e as? FfiException.Internal)?.v1 ?: "not a mainnet address"}") }
        val i = gateways.values.count { it.recipient == recipientAddress }
        val key = ECKey.fromPrivate(BigInteger(1, sha("gateway", recipientAddress, i.toString())))
        val address = SegwitAddress.fromHash(BitcoinNetwork.MAINNET, key.pubKeyHash).toString()
        val fee = sweepFee ?: SWEEP_FEE
        gateways[address] = Gateway(address, key, recipientAddress, fee, refundXonly != null)
        val service = JSONObject().put("recipient", recipientAddress).put("index", i).put("csv", csv ?: 0u.toLong())
        return FractalGatewayFfi(address, formatHex(Ledger.script(MAIN, address).program), vaultHex,
            formatHex(sha("intent", address)), fee, MIN_DEPOSIT.toULong(), refundXonly != null, true, service.toString())
    }

    fun fractal_gateway_status(address: String): FractalGatewayStatusFfi {
        advance()
        val g = gateways[address]
        val deps = depositsTo(address).map { u ->
            FractalDepositFfi(u.key, u.value, status(u), if (u.value < MIN_DEPOSIT) "below the minimum deposit of $MIN_DEPOSIT sats" else null,
                sweeps[u.key], u.rec.height.takeIf { it > 0 }, sweeps[u.key]?.let { Ledger.txs[it]?.height }?.takeIf { it > 0 })
        }
        return FractalGatewayStatusFfi(address, g != null, g?.let { false }, vaultHex, deps,
            JSONObject().put("address", address).put("registered", g != null).put("deposits", deps.size).toString())
    }

    fun fractal_deposit_view_json(status: FractalGatewayStatusFfi, hasRefund: Boolean): String {
        val rows = JSONArray()
        for (d in status.deposits) {
            val (kind, copy, detail) = when (d.status) {
                "too_small" -> Triple("too_small", "fractal_row_too_small", null)
                "swept" -> Triple("in_vault", "fractal_row_in_vault", "fractal_row_in_vault_detail")
                "sweeping" -> Triple("sweeping", "fractal_row_sweeping", "fractal_row_sweeping_detail")
                "confirmed" -> Triple("waiting", "fractal_row_waiting", "fractal_row_not_swept_detail")
                else -> Triple("waiting", "fractal_row_waiting", null)
            }
            val txid = d.sweepTxid ?: d.outpoint.substringBefore(':')
            rows.put(JSONObject().put("outpoint", d.outpoint).put("value_sats", d.valueSats)
                .put("stage", JSONObject().put("kind", kind).put("status", d.status)).put("copy_key", copy)
                .put("detail_key", detail ?: JSONObject.NULL).put("reason", d.reason ?: JSONObject.NULL).put("txid", txid)
                .put("explorer_url", "https://mempool.fractalbitcoin.io/tx/$txid"))
        }
        val banner = when { !status.registered -> "not_registered"; status.stale == true -> "stale"; else -> null }
        return JSONObject().put("address_usable", banner == null).put("banner", banner ?: JSONObject.NULL).put("rows", rows).toString()
    }

    fun fractal_track_new_deposit_from_gateway(gateway: FractalGatewayFfi, recipientAddress: String): String {
        val now = Ledger.now()
        return JSONObject().put("id", "fd-" + formatHex(sha("track", gateway.address)).take(16)).put("kind", "deposit").put("stage", 0)
            .put("dormant", false).put("created_unix", now).put("updated_unix", now).put("events", JSONArray())
            .put("deposit", JSONObject().put("address", gateway.address).put("recipient_address", recipientAddress)
                .put("vault_script", gateway.vaultScript).put("sweep_fee", gateway.sweepFee.toLong())).toString()
    }

    fun fractal_track_new_redeem(burnTxid: String, burnVout: UInt, destination: String, amount: String, netEstimate: ULong): String {
        burns.getOrPut(burnTxid) { Burn(destination, netEstimate.toLong()) }
        val now = Ledger.now()
        return JSONObject().put("id", "fr-" + burnTxid.take(16)).put("kind", "redeem").put("stage", 0).put("dormant", false)
            .put("created_unix", now).put("updated_unix", now).put("events", JSONArray())
            .put("redeem", JSONObject().put("burn_txid", burnTxid).put("burn_vout", burnVout.toLong()).put("destination", destination)
                .put("amount", amount).put("net_estimate", netEstimate.toLong())).toString()
    }

    fun fractal_tracks_load(network: FfiNetwork, walletKey: String): String = tracks["$network/$walletKey"] ?: "[]"

    fun fractal_tracks_save(network: FfiNetwork, walletKey: String, tracksJson: String) {
        JSONArray(tracksJson)
        tracks["$network/$walletKey"] = tracksJson
    }

    fun fractal_track_wake(recordJson: String): String = JSONObject(recordJson).put("dormant", false).put("updated_unix", Ledger.now()).toString()

    fun fractal_tracks_poll(tracksJson: String): String {
        advance()
        val a = JSONArray(tracksJson)
        return JSONArray().apply { for (i in 0 until a.length()) put(poll(a.getJSONObject(i))) }.toString()
    }

    private fun event(stage: Int, txid: String?, chain: String, logIndex: Int? = null): JSONObject {
        val r = Ledger.txs[txid]
        return JSONObject().put("stage", stage).put("unix", r?.time ?: Ledger.now()).put("txid", txid ?: JSONObject.NULL).put("chain", chain)
            .put("height", r?.height?.takeIf { it > 0 } ?: JSONObject.NULL).put("log_index", logIndex ?: JSONObject.NULL)
    }

    /** A track re-read from the chain: its stage, its events, its deposit or redeem facts. */
    private fun poll(t: JSONObject): JSONObject {
        if (!t.isNull("terminal")) return t
        val events = mutableListOf<JSONObject>()
        var terminal: String? = null
        t.optJSONObject("deposit")?.let { d ->
            val u = depositsTo(d.optString("address")).firstOrNull() ?: return@let
            d.put("outpoint", u.key).put("value_sats", u.value).put("deposit_height", u.rec.height.takeIf { it > 0 } ?: JSONObject.NULL)
            events += event(1, u.rec.txid, "fractal")
            if (u.rec.height > 0) events += event(2, u.rec.txid, "fractal")
            if (u.value < MIN_DEPOSIT && u.rec.height > 0) terminal = "absorbed_by_fees"
            val sw = sweeps[u.key] ?: return@let
            d.put("sweep_txid", sw).put("self_swept", u.key in selfSwept)
            events += event(3, sw, "fractal")
            if (confs(sw) >= 1) events += event(4, sw, "fractal", 0)
            val m = mints[u.key] ?: return@let
            events += event(5, m, "bitcoin")
            if (confs(m) >= 1) { events += event(6, m, "bitcoin"); events += event(7, m, "bitcoin"); terminal = "done" }
        }
        t.optJSONObject("redeem")?.let { r ->
            val burn = r.optString("burn_txid")
            val c = confs(burn)
            if (c < 0) return@let
            events += event(1, burn, "bitcoin")
            if (c >= 1) events += event(2, burn, "bitcoin")
            if (c >= 2) { events += event(3, burn, "bitcoin", r.optInt("burn_vout")); events += event(4, burn, "bitcoin") }
            val p = burns[burn]?.payout ?: return@let
            events += event(5, p, "fractal")
            if (confs(p) >= 1) { events += event(6, p, "fractal"); events += event(7, p, "fractal"); terminal = "done" }
        }
        val stage = events.maxOfOrNull { it.getInt("stage") } ?: 0
        if (stage != t.optInt("stage") || terminal != null) t.put("updated_unix", Ledger.now())
        return t.put("stage", stage).put("terminal", terminal ?: JSONObject.NULL).put("events", JSONArray(events))
    }

    fun fractal_self_sweep_offer_json(recordJson: String, nowUnix: ULong, vaultMatchesLive: Boolean?): String {
        val d = JSONObject(recordJson).optJSONObject("deposit") ?: return """{"kind":"none"}"""
        val g = gateways[d.optString("address")] ?: return """{"kind":"none"}"""
        val u = depositsTo(g.address).firstOrNull() ?: return """{"kind":"none"}"""
        val o = JSONObject()
        when {
            u.value < MIN_DEPOSIT -> o.put("kind", "absorbed")
            u.key in sweeps -> o.put("kind", "swept")
            vaultMatchesLive == false -> o.put("kind", "stale_vault")
            u.rec.height > 0 -> o.put("kind", "offer").put("mints_sats", quote(u.value, g.sweepFee).frfbOut.toLong())
            else -> o.put("kind", "none")
        }
        return o.toString()
    }

    /** The depositor sweeps the deposit to the vault without waiting for the gateway. */
    fun fractal_self_sweep(trackJson: String, outpoint: String?): String {
        val t = JSONObject(trackJson)
        val g = gateways[t.optJSONObject("deposit")?.optString("address")] ?: throw FfiException.Fractal("not a deposit of a known gateway")
        val u = depositsTo(g.address).firstOrNull { outpoint == null || it.key == outpoint } ?: throw FfiException.Fractal("no deposit at $outpoint")
        if (u.rec.height == 0L) throw FfiException.Fractal("the deposit is not confirmed yet")
        sweeps[u.key]?.let { throw FfiException.Fractal("already swept by $it") }
        sweep(g, u)
        selfSwept += u.key
        return poll(t).toString()
    }

    fun fractal_parse_destination(destination: String): String = try {
        Keys.parse(MAIN, destination.trim()).toString()
    } catch (e: FfiException) {
        throw FfiException.Fractal("not a Fractal address: ${destination.trim()}")
    }

    /** Burn → net FB: a redeem fee of 0.1% (at least 500 sats) and the payout's fee at [rateSatVb]. */
    fun fractal_redeem_estimate(burnSats: ULong, destination: String, rateSatVb: ULong, groupScript: String): FractalRedeemEstimateFfi {
        val burn = burnSats.toLong()
        val redeemFee = maxOf(500L, burn / 1000)
        val payFee = rateSatVb.toLong() * PAY_VBYTES
        val net = burn - redeemFee - payFee
        val toGroup = runCatching { formatHex(Ledger.script(MAIN, destination).program).equals(groupScript, true) }.getOrDefault(false)
        val reason = when { toGroup -> FractalAbsorbedReasonFfi.GROUP_ADDRESS; net < Ledger.DUST -> FractalAbsorbedReasonFfi.DUST; else -> null }
        return FractalRedeemEstimateFfi(burnSats, redeemFee.toULong(), payFee.toULong(), maxOf(net, 0).toULong(),
            if (reason == FractalAbsorbedReasonFfi.DUST) maxOf(net, 0).toULong() else 0u, reason != null, reason)
    }

    /** The burn: [amount] frFB from the sender's outpoints to the vault group (output 0), the rest back to the sender. */
    fun estimate_fractal_redeem(network: FfiNetwork, phrase: String, destination: String, amount: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                subaccount: UInt, groupScript: String, apiKey: String?): AlkaneExecuteQuote {
        val want = amount.toBigIntegerOrNull()?.takeIf { it.signum() > 0 } ?: throw FfiException.Fractal("invalid amount: $amount")
        if (want < BigInteger.valueOf(MIN_REDEEM)) throw FfiException.Fractal("below the minimum redeem of $MIN_REDEEM")
        fractal_parse_destination(destination)
        val f = Chain.from(network, phrase, kind, subaccount.toInt())
        val carry = Ledger.unspent(network, f.address).filter { Ledger.alkanes[it.key]?.containsKey(FRFB) == true }
        val held = HashMap<String, BigInteger>().apply { carry.forEach { u -> Ledger.alkanes.getValue(u.key).forEach { (i, a) -> merge(i, a, BigInteger::add) } } }
        val have = held[FRFB] ?: BigInteger.ZERO
        if (want > have) throw FfiException.Fractal("insufficient frFB: need $want, have $have")
        held[FRFB] = have - want
        val rest = held.filterValues { it.signum() > 0 }
        val outs = listOf(Script.parse(parseHex(groupScript)) to Ledger.DUST) + if (rest.isEmpty()) emptyList() else listOf(Ledger.script(network, f.address) to Ledger.DUST)
        val b = Chain.build(network, f, outs, feeRateSatPerVb, carry = carry)
        val net = fractal_redeem_estimate(want.toLong().toULong(), destination, 2u, groupScript).netSats.toLong()
        pending[b.psbtHex] = Pending(b, mapOf(0 to mapOf(FRFB to want)) + if (rest.isEmpty()) emptyMap() else mapOf(1 to rest), destination, amount, net)
        return AlkaneExecuteQuote(b.ins.size.toUInt(), b.fee.toULong(), b.change.toULong(), b.psbtHex, b.unsignedTxid)
    }

    fun fractal_redeem_sign(network: FfiNetwork, phrase: String, psbtHex: String, destination: String, amount: String, expectedFeeSats: ULong,
                            kind: FfiAddressKind, subaccount: UInt, groupScript: String, apiKey: String?): FractalSignedRedeemFfi {
        val p = pending[psbtHex] ?: throw FfiException.ReviewChanged("the redeem was not prepared here")
        if (p.destination != destination || p.amount != amount || p.b.fee != expectedFeeSats.toLong())
            throw FfiException.ReviewChanged("the redeem changed since it was reviewed")
        val spk = Ledger.script(network, Chain.from(network, phrase, kind, subaccount.toInt()).address).program
        if (p.b.ins.any { !it.out.scriptBytes.contentEquals(spk) }) throw FfiException.ReviewChanged("the redeem spends another wallet's coins")
        val txid = p.b.tx.txId.toString()
        pending[txid] = p
        return FractalSignedRedeemFfi(formatHex(p.b.tx.serialize()), txid, 0u)
    }

    fun fractal_redeem_broadcast(network: FfiNetwork, signedTxHex: String, txid: String): String {
        val p = pending[txid] ?: throw FfiException.Fractal("unknown redeem $txid")
        if (formatHex(p.b.tx.serialize()) != signedTxHex.trim().lowercase()) throw FfiException.Fractal("the signed redeem does not match $txid")
        return Ledger.accept(network, p.b.tx, p.alloc).also { burns.getOrPut(it) { Burn(p.destination, p.net) } }
    }
}

// ============================================================================================================
/** Cross-chain exchanges: quotes, exchanges and their stages, the provider's payouts; the coordinator's frUSD bridge. */
object XChain {
    private class Asset(val ticker: String, val network: String, val name: String, val chainId: ULong, val usd: BigDecimal)
    private class Quote(val id: String, val from: Asset, val to: Asset, val amount: BigDecimal, val out: BigDecimal, val at: Long)
    private class Exchange(val id: String, val wallet: String, val q: Quote, val depositAddress: String, val addressOut: String, val refund: String,
                           val created: Long, val height: Long, val net: FfiNetwork, var canceled: Boolean = false, var payout: String? = null)
    private class Intent(val to: String, val sats: Long, val height: Long, var payout: String? = null)

    /** The provider's list, with the USD prices of its book. */
    private val assets = listOf(
        Asset("btc", "btc", "Bitcoin", 0u, BOOK_BTC_USD),
        Asset("eth", "ethereum", "Ether", 1u, BigDecimal(3000)),
        Asset("usdt", "ethereum", "Tether USD", 1u, BigDecimal.ONE),
        Asset("usdc", "ethereum", "USD Coin", 1u, BigDecimal.ONE),
    )
    private val evm = Regex("^0x[0-9a-fA-F]{40}$")
    private val quotes = HashMap<String, Quote>()
    private val exchanges = LinkedHashMap<String, Exchange>()
    private val intents = mutableListOf<Intent>()
    private var n = 0

    private fun asset(t: String, net: String) = assets.firstOrNull { it.ticker.equals(t, true) && it.network.equals(net, true) }
        ?: throw FfiException.Internal("unsupported asset $t on $net")
    private fun fmt(v: BigDecimal) = v.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    fun allowed_xchain_tickers(): List<String> = assets.map { it.ticker }.distinct()

    fun list_xchain_assets(fromTicker: String): List<XChainAssetLeafFfi> = assets.filter { fromTicker.isBlank() || !it.ticker.equals(fromTicker, true) }
        .map { XChainAssetLeafFfi(it.ticker, it.network, it.name, "", it.chainId, it.chainId != 0uL) }

    /** Value at USD prices, less the provider's 0.5%; between $10 and $100,000 of input. */
    fun quote_xchain(fromTicker: String, fromNetwork: String, toTicker: String, toNetwork: String, amount: String): XChainQuoteFfi {
        val from = asset(fromTicker, fromNetwork); val to = asset(toTicker, toNetwork)
        val a = amount.trim().toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw FfiException.Internal("invalid amount: $amount")
        val out = (a * from.usd * BigDecimal("0.995")).divide(to.usd, 8, RoundingMode.DOWN)
        val min = BigDecimal(10).divide(from.usd, 8, RoundingMode.UP); val max = BigDecimal(100_000).divide(from.usd, 8, RoundingMode.DOWN)
        if (a < min || a > max) throw FfiException.Internal("amount out of range: ${fmt(min)} to ${fmt(max)} ${from.ticker}")
        val id = "q" + formatHex(sha("quote", (++n).toString(), fromTicker, toTicker, amount)).take(12)
        quotes[id] = Quote(id, from, to, a, out, Ledger.now())
        return XChainQuoteFfi(id, fmt(out), fmt(min), fmt(max), "10-30 min", "standin", false)
    }

    fun create_xchain(walletAddress: String, fromTicker: String, fromNetwork: String, toTicker: String, toNetwork: String, amount: String,
                      addressOut: String, addressRefund: String, quoteId: String): XChainExchangeFfi {
        val q = quotes[quoteId]?.takeIf { it.from == asset(fromTicker, fromNetwork) && it.to == asset(toTicker, toNetwork) && amount.trim().toBigDecimalOrNull()?.compareTo(it.amount) == 0 }
            ?: quotes.getValue(quote_xchain(fromTicker, fromNetwork, toTicker, toNetwork, amount).quoteId)
        // BTC is paid out, or taken in, on the network of the wallet's own addresses.
        val net = if (q.to.ticker == "btc") netOf(addressOut) else runCatching { netOf(walletAddress) }.getOrDefault(MAIN)
        if (q.to.ticker != "btc" && !evm.matches(addressOut)) throw FfiException.Internal("invalid EVM address: $addressOut")
        val refund = addressRefund.trim()
        if (refund.isNotEmpty() && (if (q.from.ticker == "btc") runCatching { Keys.parse(net, refund) }.isFailure else !evm.matches(refund)))
            throw FfiException.Internal("invalid refund address for ${q.from.ticker} on ${q.from.network}: $refund")
        val h = sha("exchange", (++n).toString(), walletAddress, addressOut)
        val deposit = if (q.from.ticker == "btc") SegwitAddress.fromHash(Keys.net(net), h.copyOf(20)).toString() else "0x" + formatHex(h.copyOf(20))
        val e = Exchange("x" + formatHex(h).take(16), walletAddress, q, deposit, addressOut, refund, Ledger.now(), Ledger.height, net)
        exchanges[e.id] = e
        return XChainExchangeFfi(e.id, deposit, "", fmt(q.amount), fmt(q.out), (e.created + 3600).toULong(), stage(e), e.created.toULong(), "standin")
    }

    /** BTC in: waits for the payment to the deposit address on the local chain. Any other asset: its deposit is seen a
     *  block after the exchange was made. Then exchanging, sending (BTC out is paid on the local chain), completed. */
    private fun stage(e: Exchange): XChainStageFfi {
        if (e.canceled) return XChainStageFfi.EXPIRED
        val seenAt: Long? = if (e.q.from.ticker == "btc") {
            val spk = Ledger.script(e.net, e.depositAddress).program
            val sats = e.q.amount.movePointRight(8).toLong()
            Ledger.txs.values.firstOrNull { r -> r.tx.outputs.any { it.scriptBytes.contentEquals(spk) && it.value.value >= sats } }?.let { if (it.height == 0L) Ledger.height + 1 else it.height }
        } else (e.height + 1).takeIf { Ledger.height >= it }
        if (seenAt == null) return if (Ledger.now() > e.created + 3600) XChainStageFfi.EXPIRED else XChainStageFfi.AWAITING_DEPOSIT
        val past = Ledger.height - seenAt
        if (past < 1) return XChainStageFfi.DEPOSIT_SEEN
        if (past < 2) return XChainStageFfi.EXCHANGING
        if (e.q.to.ticker == "btc" && e.payout == null) e.payout = pay(e.net, Ledger.script(e.net, e.addressOut), e.q.out.movePointRight(8).toLong())
        return if (e.q.to.ticker == "btc") { if (confs(e.payout) >= 1) XChainStageFfi.COMPLETED else XChainStageFfi.SENDING }
        else if (past < 3) XChainStageFfi.SENDING else XChainStageFfi.COMPLETED
    }

    private fun ref(txid: String?, chain: String) = txid?.let { t ->
        XChainTxRefFfi(t, if (chain == "btc") "https://mempool.space/tx/$t" else "https://etherscan.io/tx/$t", (Ledger.txs[t]?.takeIf { it.height > 0 }?.time ?: 0).toULong())
    } ?: XChainTxRefFfi("", "", 0u)

    private fun status(e: Exchange): XChainStatusFfi {
        val s = stage(e)
        val seen = s != XChainStageFfi.AWAITING_DEPOSIT && s != XChainStageFfi.EXPIRED
        val depTx = if (!seen) null else if (e.q.from.ticker == "btc") Ledger.txs.values.firstOrNull { r -> r.tx.outputs.any { it.scriptBytes.contentEquals(Ledger.script(e.net, e.depositAddress).program) } }?.txid
            else "0x" + formatHex(sha("evm deposit", e.id))
        val outTx = e.payout ?: if (s == XChainStageFfi.COMPLETED) "0x" + formatHex(sha("evm payout", e.id)) else null
        return XChainStatusFfi(e.id, s, ref(depTx, e.q.from.network), ref(outTx, e.q.to.network), s.name.lowercase(), "10-30 min",
            e.q.from.ticker, e.q.from.network, e.q.to.ticker, e.q.to.network, fmt(e.q.amount), fmt(e.q.out), e.depositAddress, "", e.addressOut,
            (e.created + 3600).toULong(), e.created.toULong(), Ledger.now().toULong(), "standin")
    }

    fun get_xchain_status(exchangeId: String): XChainStatusFfi = status(exchanges[exchangeId] ?: throw FfiException.Internal("unknown exchange $exchangeId"))

    fun list_user_xchain(walletAddress: String, cursor: String, limit: UInt): XChainUserListFfi {
        val all = exchanges.values.filter { it.wallet == walletAddress }.reversed()
        val from = cursor.toIntOrNull() ?: 0
        val page = all.drop(from).take(limit.toInt())
        return XChainUserListFfi(page.map(::status), if (from + page.size < all.size) (from + page.size).toString() else "")
    }

    /** Only an exchange still waiting for its deposit can be canceled. */
    fun cancel_xchain(exchangeId: String): XChainCancelFfi {
        val e = exchanges[exchangeId] ?: throw FfiException.Internal("unknown exchange $exchangeId")
        val s = stage(e)
        if (s != XChainStageFfi.AWAITING_DEPOSIT) return XChainCancelFfi(false, "the exchange is ${s.name.lowercase()}", s)
        e.canceled = true
        return XChainCancelFfi(true, "canceled before any deposit", XChainStageFfi.EXPIRED)
    }

    fun eip681_deeplink(depositAddress: String, amount: String, chainId: ULong, tokenContract: String, tokenDecimals: UInt): String {
        val raw = units(amount, tokenDecimals.toInt()) ?: return ""
        if (!evm.matches(depositAddress) || chainId == 0uL) return ""
        return if (tokenContract.isEmpty()) "ethereum:$depositAddress@$chainId?value=$raw"
        else "ethereum:$tokenContract@$chainId/transfer?address=$depositAddress&uint256=$raw"
    }

    // ---- the frUSD bridge: a stable deposit on EVM minted as frUSD, swapped to frBTC, unwrapped and paid out in BTC ----

    fun frusd_decimal_to_base_units(amount: String, decimals: UInt): String =
        (units(amount, decimals.toInt())?.takeIf { it.signum() > 0 } ?: throw FfiException.Internal("invalid amount: $amount")).toString()

    fun is_frusd_bridge_unavailable(message: String): Boolean = message.contains("bridge unavailable", ignoreCase = true)

    /** The EVM call that deposits [amount] (6-decimal base units) of [stable]; [convertBps] of it become BTC for
     *  [btcDestinationAddress], through the BTCUSD pool of its chain where it has one, else at the book price less 0.3%.
     *  The coordinator pays once the local chain moves. */
    fun prepare_frusd_evm_deposit(stable: EvmStableFfi, amount: String, recipientAddress: String, convertBps: UInt, btcDestinationAddress: String,
                                  maxSlippageBps: UInt): FrusdEvmHandoffFfi {
        val net = netOf(btcDestinationAddress)
        val raw = amount.toBigIntegerOrNull()?.takeIf { it.signum() > 0 } ?: throw FfiException.Internal("invalid amount: $amount")
        val frusd = raw.multiply(BigInteger.valueOf(100)).multiply(BigInteger.valueOf(convertBps.toLong())).divide(BigInteger.valueOf(10_000))
        val pool = Devnet.pools.firstOrNull { it.id == Amm.BTCUSD && net == FfiNetwork.DEVNET }
        val sats = if (pool != null) Amm.quote_btcusd_swap(net, BtcusdAsset.FRUSD, BtcusdAsset.FRBTC, frusd.toString(), maxSlippageBps).netOut.toLong()
            else BigDecimal(frusd).multiply(BigDecimal("0.997")).divide(BOOK_BTC_USD, 0, RoundingMode.DOWN).toLong()
        if (sats < Ledger.DUST) throw FfiException.Internal("frUSD bridge unavailable: the conversion yields $sats sats")
        intents += Intent(btcDestinationAddress, sats, Ledger.height)
        val token = if (stable == EvmStableFfi.USDT) "0xdAC17F958D2ee523a2206206994597C13D831ec7" else "0xA0b86991c6218b36c1d19D4a2e9Eb0cE3606eB48"
        val bridge = "0x" + formatHex(sha("frusd bridge")).take(40)
        val data = formatHex(btcDestinationAddress.toByteArray()) + "%04x".format(convertBps.toInt())
        val call = "0x" + "%064x".format(raw) + data
        val url = "https://bridge.frusd.example/deposit?chain=1&token=$token&amount=$raw&data=$data"
        return FrusdEvmHandoffFfi(url, "https://bridge.frusd.example", "standin", 1u, bridge, call, token, raw.toString(), raw.toString(),
            stable.name, 6u, data, convertBps, convertBps, "", pool?.let { if (it.a == Amm.FRBTC) it.rb else it.ra }?.toString() ?: "0")
    }

    /** The coordinator's payouts to [userAddress]: each bridge deposit is paid once a block has passed since it was made. */
    fun fetch_coordinator_payouts(network: FfiNetwork, coordinatorAddress: String, userAddress: String): List<CoordinatorPayout> {
        for (i in intents) if (i.to == userAddress && i.payout == null && Ledger.height > i.height) i.payout = pay(network, Ledger.script(network, i.to), i.sats)
        return intents.filter { it.to == userAddress && it.payout != null }.mapNotNull { Ledger.txs[it.payout] }.map { r ->
            CoordinatorPayout(r.txid, r.tx.getOutput(0).value.value.toULong(), r.height > 0, r.height.toULong(), r.time.toULong())
        }
    }
}

// ============================================================================================================
/** BTC → stable (value-out): quote through the BTCUSD pool, the screen, the prepared send kept as a stash until it
 *  resolves, its broadcast, the conflict when its coins were spent elsewhere, its cancel by replacement. */
object ValueOut {
    private class Stash(var p: ValueOutPreparedFfi, val b: Built, val call: ValueOutCallFfi, val key: String, var cancel: Built? = null)

    private const val FLAT_FEE_SATS = 1_000L
    private const val FEE_BPS = 30L
    private const val FLOOR_USD = 10L
    private const val REVIEW_SECS = 600L
    private val bridge: Script = Script.parse(parseHex("0014") + sha("value-out bridge").copyOf(20))
    private val stashes = HashMap<String, Stash>()   // wallet key → the send it prepared
    private val byTxid = HashMap<String, Stash>()

    private fun walletKey(n: FfiNetwork, phrase: String, sub: Int) = "$n/" + Chain.from(n, phrase, FfiAddressKind.TAPROOT_P2TR, sub).address
    private fun stash(p: ValueOutPreparedFfi) = byTxid[p.txid] ?: throw FfiException.Internal("no prepared send ${p.txid}")

    fun value_out_quote(network: FfiNetwork, source: ValueOutSourceFfi, amountText: String, frbtcWrapPremiumUnits: Long): ValueOutQuoteOutcomeFfi {
        if (source == ValueOutSourceFfi.DIESEL) return ValueOutQuoteOutcomeFfi(null, "DIESEL is not a value-out source here")
        val sats = units(amountText, 8)?.toLong()?.takeIf { it > 0 } ?: return ValueOutQuoteOutcomeFfi(null, "invalid amount: $amountText")
        val fees = FLAT_FEE_SATS + sats * FEE_BPS / 10_000 + (if (source == ValueOutSourceFfi.BTC) frbtcWrapPremiumUnits else 0)
        val inFrbtc = sats - fees
        val kind: ValueOutKindFfi
        var frusd = BigInteger.ZERO
        if (inFrbtc <= 0) kind = ValueOutKindFfi.FEE_NOT_COVERED else {
            frusd = BigInteger(Amm.quote_btcusd_swap(network, BtcusdAsset.FRBTC, BtcusdAsset.FRUSD, inFrbtc.toString(), 0u).netOut)
            kind = if (frusd < BigInteger.valueOf(FLOOR_USD * 100_000_000)) ValueOutKindFfi.BELOW_FLOOR else ValueOutKindFfi.OK
        }
        val net = frusd.divide(BigInteger.valueOf(100))   // 8 → 6 decimals
        val guaranteed = net * BigInteger.valueOf(99) / BigInteger.valueOf(100)
        val min = frusd * BigInteger.valueOf(99) / BigInteger.valueOf(100)
        return ValueOutQuoteOutcomeFfi(ValueOutQuoteFfi(kind, min.toString(), net.toString(), guaranteed.toString(), FLAT_FEE_SATS.toString(),
            (sats * FEE_BPS / 10_000).toString(), (FLAT_FEE_SATS + 1).toString(), listOf(ValueOutFeeFfi("32:0", fees.toString(), 8u)),
            maxOf(inFrbtc, 0).toString()), null)
    }

    private fun usd(raw6: String) = BigDecimal(raw6).movePointLeft(6).setScale(2, RoundingMode.DOWN).toPlainString()

    fun value_out_screen(input: ValueOutInputFfi): ValueOutScreenFfi {
        val stable = input.stable.name
        val recipientOk = Regex("^0x[0-9a-fA-F]{40}$").matches(input.recipient)
        val q = input.quote?.quote
        val body = when {
            input.quote == null -> ValueOutBodyFfi.Loading
            q == null -> ValueOutBodyFfi.Error(ui(input.quote?.error ?: "error"))
            q.kind == ValueOutKindFfi.OK -> ValueOutBodyFfi.Quote(listOf(row("swap_home_review_receive", ui("swap_home_pair_amount_format", usd(q.netStableOut), stable)),
                row("swap_home_review_min_out", ui("swap_home_pair_amount_format", usd(q.guaranteedOut), stable))), ui("swap_home_review_fee"),
                q.fees.map { row("swap_home_review_fee", ui("swap_home_pair_amount_format", it.amount, "sats"), UiToneFfi.MUTED) })
            else -> ValueOutBodyFfi.Refused(ui(q.kind.name.lowercase().replace('_', ' ')), ui("at least $FLOOR_USD $stable must come out"))
        }
        val blocker = when {
            !input.hasPhrase -> "send_wallet_not_unlocked"
            input.recipient.isNotEmpty() && !recipientOk -> "xchain_evm_recipient_invalid"
            else -> null
        }
        val enabled = recipientOk && q?.kind == ValueOutKindFfi.OK && input.hasPhrase && !input.sending && input.sentTxid == null
        val call = if (!enabled || q == null) null else ValueOutCallFfi(input.source, input.stable, units(input.amountText, 8).toString(), q.minFrusdOut,
            q.minFrbtcOut, input.recipient, null, null, null, q.netStableOut, q.guaranteedOut, ui("swap_home_pair_amount_format", input.amountText, "BTC"))
        return ValueOutScreenFfi(ui("swap_home_pair_amount_format", "BTC →", stable), input.btcUsd?.let { ui("swap_home_pair_amount_format", it, "USD") },
            row("swap_home_review_pay", ui("swap_home_pair_amount_format", input.amountText, input.source.name)), ui("xchain_evm_recipient_label"),
            if (input.recipient.isNotEmpty() && !recipientOk) ui("xchain_evm_recipient_invalid") else null, recipientOk, body, null, null,
            input.sendError?.let { ui(it) }, ui("swap_home_broadcast_button"), enabled, blocker?.let { ui(it) }, ui("xchain_disclosure_body"),
            input.sentTxid?.let { ValueOutDoneFfi(ui("swap_home_pair_amount_format", "BTC →", stable), it, ui("xchain_disclosure_body"), ui("common_done")) }, call)
    }

    /** The send: [call]'s sats to the bridge, its coins from the wallet; kept as the wallet's stash until it resolves. */
    fun value_out_prepare(network: FfiNetwork, phrase: String, call: ValueOutCallFfi, feeRateSatPerVb: Float, kind: FfiAddressKind, subaccount: Int,
                          frbtcWrapPremiumUnits: Long): ValueOutPreparedFfi {
        val key = walletKey(network, phrase, subaccount)
        stashes[key]?.let { throw FfiException.Internal("an earlier send (${it.p.txid}) is not resolved yet") }
        val b = Chain.build(network, Chain.from(network, phrase, kind, subaccount), listOf(bridge to call.amountRaw.toLong()), feeRateSatPerVb)
        val p = ValueOutPreparedFfi(b.tx.txId.toString(), formatHex(b.tx.serialize()), b.fee.toULong(), Ledger.now().toULong(), call.label, null,
            feeRateSatPerVb + 1f, false)
        return p.also { Stash(it, b, call, key).let { s -> stashes[key] = s; byTxid[it.txid] = s } }
    }

    fun value_out_unresolved(network: FfiNetwork, phrase: String, subaccount: Int): ValueOutUnresolvedFfi {
        val s = stashes[walletKey(network, phrase, subaccount)] ?: return ValueOutUnresolvedFfi.Clear
        if (confs(s.p.txid) >= 1 || confs(s.p.cancelTxid) >= 1) { drop(s); return ValueOutUnresolvedFfi.Clear }
        return ValueOutUnresolvedFfi.Found(s.p.copy(recovered = true))
    }

    fun value_out_review_rows(prepared: ValueOutPreparedFfi): List<UiRowFfi> {
        val s = stash(prepared)
        return listOf(row("swap_home_review_pay", ui("swap_home_pair_amount_format", s.call.amountRaw, "sats")),
            row("swap_home_review_receive", ui("swap_home_pair_amount_format", usd(s.call.netOut), s.call.stable.name)),
            row("swap_home_review_min_out", ui("swap_home_pair_amount_format", usd(s.call.guaranteedOut), s.call.stable.name)),
            row("send_review_recipient_label", ui(s.call.recipient)),
            row("swap_home_review_fee", ui("swap_home_pair_amount_format", prepared.feeSats.toString(), "sats")))
    }

    fun value_out_review_expired(prepared: ValueOutPreparedFfi): Boolean = Ledger.now() - prepared.preparedUnix.toLong() > REVIEW_SECS

    fun value_out_send_unresolved(prepared: ValueOutPreparedFfi): Boolean = byTxid[prepared.txid]?.let { confs(it.p.txid) < 1 } ?: false

    fun value_out_broadcast(network: FfiNetwork, prepared: ValueOutPreparedFfi): ValueOutSentFfi {
        val s = stash(prepared)
        if (value_out_review_expired(s.p)) return ValueOutSentFfi.Expired(ui("the review expired: prepare the send again"))
        spender(s)?.let { return ValueOutSentFfi.CheckBlind(ui("its coins were spent by $it")) }
        return ValueOutSentFfi.Sent(Ledger.accept(network, s.b.tx))
    }

    /** The transaction other than the send that spends one of its coins, if any. */
    private fun spender(s: Stash): String? {
        val spent = Ledger.spent()
        return s.b.tx.inputs.mapNotNull { spent[Ledger.key(it.outpoint)]?.txid }.firstOrNull { it != s.p.txid }
    }

    private fun drop(s: Stash) { stashes.remove(s.key); byTxid.remove(s.p.txid) }

    fun value_out_clear_unresolved(network: FfiNetwork, prepared: ValueOutPreparedFfi): ValueOutResolvedFfi {
        val s = byTxid[prepared.txid] ?: return ValueOutResolvedFfi.Cleared
        if (Ledger.txs.containsKey(s.p.txid)) { drop(s); return ValueOutResolvedFfi.Landed(s.p.txid) }
        spender(s)?.let { sp ->
            if (sp == s.p.cancelTxid) { drop(s); return ValueOutResolvedFfi.Cleared }
            return ValueOutResolvedFfi.Conflict(ui("tx_conflict_confirm_body"), sp,
                listOf(row("swap_home_review_pay", ui(s.p.txid)), row("swap_home_review_receive", ui(sp), UiToneFfi.CAUTION)))
        }
        drop(s)
        return ValueOutResolvedFfi.Cleared
    }

    fun value_out_dismiss_conflict(network: FfiNetwork, prepared: ValueOutPreparedFfi, spenderTxid: String): ValueOutResolvedFfi {
        val s = byTxid[prepared.txid] ?: return ValueOutResolvedFfi.Cleared
        if (spender(s) != spenderTxid) return ValueOutResolvedFfi.Unknown(ui("$spenderTxid does not spend the send's coins"))
        drop(s)
        return ValueOutResolvedFfi.Cleared
    }

    /** A replacement paying the send's coins back to the wallet at [feeRateSatPerVb] (it must pay more fee than the send). */
    fun value_out_cancel_prepare(network: FfiNetwork, phrase: String, prepared: ValueOutPreparedFfi, feeRateSatPerVb: Float, subaccount: Int): ValueOutCancelFfi {
        val s = stash(prepared)
        if (confs(s.p.txid) != 0L) throw FfiException.Internal("only a send waiting in the mempool can be canceled")
        val ins = s.b.ins
        val f = FfiAddressKind.entries.map { Chain.from(network, phrase, it, subaccount) }
            .firstOrNull { f -> ins.all { it.out.scriptBytes.contentEquals(Ledger.script(network, f.address).program) } }
            ?: throw FfiException.Internal("the send does not spend this wallet's coins")
        // Built while the send is out of the mempool; atomically puts it back when Held leaves.
        val c = try {
            Ledger.atomically {
                Ledger.evict(listOf(s.p.txid))
                throw Held(Chain.build(network, f, listOf(Ledger.script(network, f.address) to 0L), feeRateSatPerVb, max = true,
                    skip = ins.map { it.key }.toSet(), carry = ins))
            }
        } catch (h: Held) { h.b }
        if (c.fee <= s.b.fee) throw FfiException.Internal("the cancel must pay more than the send's ${s.b.fee} sats: raise the fee rate")
        s.cancel = c
        return ValueOutCancelFfi(s.p.txid, c.psbtHex, listOf(row("swap_home_review_receive", ui("swap_home_pair_amount_format", c.tx.getOutput(0).value.value.toString(), "sats")),
            row("swap_home_review_fee", ui("swap_home_pair_amount_format", c.fee.toString(), "sats"))))
    }

    /** Carries a build out of [Ledger.atomically], which then puts the evicted send back. */
    private class Held(val b: Built) : RuntimeException()

    fun value_out_cancel_broadcast(network: FfiNetwork, phrase: String, prepared: ValueOutPreparedFfi, subaccount: Int, psbtHex: String): String {
        val s = stash(prepared)
        val c = s.cancel?.takeIf { it.psbtHex == psbtHex } ?: throw FfiException.ReviewChanged("the cancel changed since it was reviewed")
        val orig = Ledger.rec(network, s.p.txid)
        if (c.fee <= orig.fee) throw FfiException.Internal("replacement fee ${c.fee} must exceed ${orig.fee}")
        return Ledger.atomically { Ledger.evict(listOf(s.p.txid)); Ledger.accept(network, c.tx) }.also { s.p = s.p.copy(cancelTxid = it) }
    }
}
