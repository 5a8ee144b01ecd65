/*
 * Checks how the wallet treats coins that carry inscriptions: listing and ignoring them, moving
 * each onto its own coin, and warning or planning around them when a send would spend one. Each
 * test funds a fresh devnet wallet, then receiveInscriptions acts as a second wallet that builds
 * raw commit and reveal transactions with bitcoinj and broadcasts them to this wallet's taproot
 * address. Whether a block is mined afterwards decides if the indexer sees the inscriptions, and
 * the tests rely on that. Results are read from the screen and, where needed, from the core's
 * ordinalsInscribedCoins.
 */
package io.dalbeno.android.wallet.settings

import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.wallet.OrdinalsIgnore
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.Coin
import org.bitcoinj.base.ScriptType
import org.bitcoinj.base.SegwitAddress
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionWitness
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptBuilder
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.broadcastRawTx
import uniffi.dalbeno_wallet_ffi.deriveAddresses
import uniffi.dalbeno_wallet_ffi.devnetMine
import uniffi.dalbeno_wallet_ffi.ordinalsInscribedCoins

/** Settings › Inscriptions and the sends that would spend an inscribed coin, after another wallet sends this one two inscriptions. */
@RunWith(RobolectricTestRunner::class)
class InscriptionsTest {
    @After fun close() = closeApps()

    /**
     * A fixed private key, so the send destination is the same address on every run; only its
     * address string is used.
     */
    private val other = ECKey.fromPrivate(BigInteger.valueOf(7)).toAddress(ScriptType.P2WPKH, BitcoinNetwork.REGTEST).toString()

    private fun AppDriver.words() = phrase.joinToString(" ")

    /**
     * The other wallet: mines a coin to its key, commits to one inscription per body and reveals each (a script-path
     * spend whose tapscript holds the envelope), paying 100,000 sats to this wallet's taproot address. Returns the ids.
     */
    private fun AppDriver.receiveInscriptions(vararg bodies: String): List<String> {
        // A fresh key on each call; its x-only public key serves as the taproot internal key and
        // as the key inside every leaf script.
        val key = ECKey()
        val ec = CustomNamedCurves.getByName("secp256k1")
        // Tagged hash in the BIP340 form: SHA-256 of the tag is fed twice into a second SHA-256,
        // followed by each part of b in order.
        fun tagged(tag: String, vararg b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(tag.toByteArray())
            .let { t -> MessageDigest.getInstance("SHA-256").run { update(t); update(t); b.forEach(::update); digest() } }
        fun send(tx: Transaction) = runBlocking { broadcastRawTx(FfiNetwork.DEVNET, formatHex(tx.serialize())) }
        val x = key.pubKeyPoint.normalize().affineXCoord.encoded
        // Random coinbase bytes give each call a distinct txid; its 1,000,000 sats to the key's
        // P2WPKH script are the commit's only input.
        val coinbase = Transaction.coinbase(Random.nextBytes(8)).apply { addOutput(Coin.valueOf(1_000_000), ScriptBuilder.createP2WPKHOutputScript(key)) }
        send(coinbase)
        val leaves = bodies.map { body ->
            val script = byteArrayOf(32) + x + byteArrayOf(0xac.toByte(), 0, 0x63, 3) + "ord".toByteArray() + byteArrayOf(1, 1, 10) +
                "text/plain".toByteArray() + byteArrayOf(0, body.length.toByte()) + body.toByteArray() + byteArrayOf(0x68)
            // The leaf hash comes first, then the tweak over the internal x and that hash; the
            // script length is written as a single byte, so bodies must stay short.
            val t = tagged("TapTweak", x, tagged("TapLeaf", byteArrayOf(0xc0.toByte(), script.size.toByte()), script))
            // Output key Q = P + t·G, where P is lifted from x as the even-y point; Q's x becomes
            // the output program and the parity of Q's y goes into the control byte.
            val q = ec.curve.decodePoint(byteArrayOf(2) + x).add(ec.g.multiply(BigInteger(1, t))).normalize()
            Triple(script, q.affineXCoord.encoded, byteArrayOf((0xc0 + if (q.affineYCoord.testBitZero()) 1 else 0).toByte()) + x)
        }
        val commit = Transaction().apply {
            addInput(coinbase.getOutput(0))
            // One 110,000-sat taproot output per leaf, in the order of leaves, so reveal i spends
            // commit output i.
            leaves.forEach { addOutput(Coin.valueOf(110_000), Script.parse(byteArrayOf(0x51, 32) + it.second)) }
            // Change back to the key: with two bodies, 1,000,000 − 220,000 − 1,000 = 779,000 sats,
            // which leaves 1,000 sats as the fee.
            addOutput(Coin.valueOf(1_000_000 - 110_000L * leaves.size - 1_000), ScriptBuilder.createP2WPKHOutputScript(key))
            // The P2WPKH input is signed over the P2PKH script of the same key, which is the
            // script code segwit v0 signing uses, and over the 1,000,000 sats it spends.
            replaceInput(0, getInput(0).withWitness(TransactionWitness.redeemP2WPKH(calculateWitnessSignature(0, key,
                ScriptBuilder.createP2PKHOutputScript(key), Coin.valueOf(1_000_000), Transaction.SigHash.ALL, false), key)))
        }
        send(commit)
        val to = SegwitAddress.fromBech32(deriveAddresses(words(), FfiNetwork.DEVNET).taproot, BitcoinNetwork.REGTEST)
        // Each reveal spends 110,000 and pays 100,000, a 10,000-sat fee; the reveal's txid plus i0
        // is returned as the inscription id, in the order of bodies.
        return leaves.mapIndexed { i, (script, _, control) ->
            send(Transaction().apply {
                addInput(commit.getOutput(i.toLong()))
                addOutput(Coin.valueOf(100_000), to)
                // The local chain checks no signatures: the script's signature is left as 64 zero bytes.
                replaceInput(0, getInput(0).withWitness(TransactionWitness.of(ByteArray(64), script, control)))
            }) + "i0"
        }
    }

    /**
     * Coins the core reports as inscribed for this wallet's taproot addresses on devnet, each with
     * its inscription ids.
     */
    private fun AppDriver.coins() = runBlocking { ordinalsInscribedCoins(FfiNetwork.DEVNET, words(), FfiAddressKind.TAPROOT_P2TR, 0u) }


    /** From home: Send [sats] to the other wallet and Review. */
    private fun AppDriver.review(sats: Long) {
        click("Send", exact = true)
        // Field 0 takes the address and field 1 the amount in BTC with eight decimals: 150,000,000
        // sats is written 1.50000000.
        setText(0, other); setText(1, "%d.%08d".format(sats / 100_000_000, sats % 100_000_000))
        click("Review", exact = true); advance(2000)
    }

    @Test
    fun inscriptionsListsBothAndIgnoringOneAsksThenLastsAfterARelaunch() {
        val d = launchApp().createWallet().fundOnDevnet()
        // Both inscriptions are confirmed in one block, so the indexer lists them.
        val ids = d.receiveInscriptions("one", "two")
        devnetMine(1u)
        d.page("Inscriptions")
        ids.forEach { d.waitFor(OrdinalsIgnore.shortId(it)) }
        // Ignores the first row; the confirm dialog repeats the word, so clickLast hits the
        // dialog's button.
        d.click(d.findAll("Ignore", exact = true).first())
        d.waitFor("Ignore this inscription?")
        d.clickLast("Ignore")
        d.waitFor("Ignored")

        // A relaunch starts on mainnet, so devnet is chosen again; the ignored state must then
        // come from storage.
        val again = d.restart().also { it.waitFor("Total value") }
        again.page("Network").click("Devnet", exact = true)
        again.page("Network").waitFor("Devnet ready", 100)
        again.click("Back", exact = true)
        again.click("Inscriptions", exact = true)
        again.waitFor(OrdinalsIgnore.shortId(ids[1]))
        assertEquals(1, again.findAll("Ignored", exact = true).size)
        // Exactly one inscription is ignored and its row stays first, so Stop ignoring comes
        // before the other's Ignore.
        assertEquals(listOf("Stop ignoring", "Ignore"), again.texts().filter { it == "Ignore" || it == "Stop ignoring" })
    }

    @Test
    fun protectPreviewsEachInscriptionToYouAndTheFeeThenLeavesEachOnItsOwnCoin() {
        val d = launchApp().createWallet().fundOnDevnet()
        val ids = d.receiveInscriptions("one", "two")
        devnetMine(1u)
        d.page("Inscriptions").waitFor(OrdinalsIgnore.shortId(ids[0]))
        // The first click opens the preview; the later click on the same label confirms it.
        d.click("Protect inscriptions", exact = true); d.advance(2000)
        d.waitFor("Inscription moves")
        // One to you line per inscription, plus a fee line of the form N sats · N B.
        assertEquals(2, d.findAll("to you", exact = true).size)
        assertTrue(d.texts().toString(), d.texts().any { it.matches(Regex("\\d+ sats · \\d+ B")) })
        d.click("Protect inscriptions"); d.advance(3000)
        val coins = d.coins()
        assertEquals(ids.map { listOf(it) }.toSet(), coins.map { it.inscriptionIds }.toSet())
        // Each inscription now sits alone on a 10,000-sat coin whose txid matches no reveal (ids
        // cut at i), so every one was moved.
        assertTrue(coins.toString(), coins.all { it.value == 10_000uL && it.outpoint.substringBefore(':') !in ids.map { i -> i.substringBefore('i') } })
    }

    @Test
    fun aSendSpendingAnInscribedCoinWarnsFirstAndNoMoreOnceDontShowAgainIsChosen() {
        val d = launchApp().createWallet().fundOnDevnet()
        val plain = d.btcSats()
        // Left unmined, the inscribed coins look plain to the send, which is what makes the
        // warning appear.
        d.receiveInscriptions("one", "two") // in the mempool: not indexed yet, so the send may pick their coins
        // 50,000 sats beyond the plain balance forces the send onto a 100,000-sat inscribed coin.
        d.review(plain + 50_000)
        d.waitFor("it may hold inscriptions")
        assertFalse(d.find("SIGN AND BROADCAST", exact = true).isEnabled())
        // Don't show again is ticked before Send anyway, so the next review skips the warning.
        d.click("Don't show again", exact = true)
        d.click("Send anyway", exact = true)
        assertFalse(d.has("it may hold inscriptions"))
        assertTrue(d.find("SIGN AND BROADCAST", exact = true).isEnabled())

        d.click("Back", exact = true)
        d.review(plain + 60_000)
        d.waitFor("SIGN AND BROADCAST")
        assertFalse(d.has("it may hold inscriptions"))
        assertTrue(d.find("SIGN AND BROADCAST", exact = true).isEnabled())
    }

    @Test
    fun theSendPlannerOffersTheBurnAndCancelOrFreeThemFirstKeepTheInscriptions() {
        val d = launchApp().createWallet().fundOnDevnet()
        val plain = d.btcSats()
        val ids = d.receiveInscriptions("one", "two")
        // Mined here, so the planner knows the coins are inscribed and offers the burn choice
        // instead of the warning.
        devnetMine(1u)
        // The quote's spinner turns behind the burn offer until it is answered: frames wait for the clock.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        d.review(plain + 50_000)
        d.waitFor("Inscriptions would be burned")
        // 50,000 sats over the plain balance needs only one of the two 100,000-sat inscribed
        // coins.
        d.find("1 inscriptions on 1 coins would be spent.")
        d.click("Cancel", exact = true); d.advance(1000)
        d.waitFor("Review")
        assertFalse(d.texts().toString(), d.has("Send failed"))
        d.click("Review", exact = true); d.advance(2000)
        d.waitFor("Inscriptions would be burned")
        d.click("Free them first", exact = true); d.advance(1000)
        d.waitFor("Free the inscriptions first, then send again.")
        // Free them first sends nothing: both inscriptions are still on the wallet's coins.
        assertEquals(ids.toSet(), d.coins().flatMap { it.inscriptionIds }.toSet())
    }
}
