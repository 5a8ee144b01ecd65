/*
 * Runs the wallet's everyday jobs on a new wallet funded on devnet: send with input checks,
 * activity detail with speed-up and cancel, receive and UTXOs, and a token's detail and send. The
 * private helpers build on the driver: review fills the send hub and returns the fee it shows,
 * broadcast signs and goes back, and enabled reports whether a labelled control accepts clicks.
 * Tests read values from the node after a label with after(...), and use the fee from review to
 * check balances to the sat.
 */
package io.dalbeno.android.wallet.home

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import io.dalbeno.android.testing.AppDriver
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.ScriptType
import org.bitcoinj.crypto.ECKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's jobs from the start: a new wallet funded on the devnet, then home, send, history, receive, token detail. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    /** A second wallet's address on the local chain (regtest form), not the app's own. */
    private val other = ECKey.fromPrivate(java.math.BigInteger.valueOf(7)).toAddress(ScriptType.P2WPKH, BitcoinNetwork.REGTEST).toString()

    /**
     * Each call launches and funds a new wallet, so tests share no wallet state.
     */
    private fun funded() = AppDriver.launch().createWallet().fundOnDevnet(1)


    /**
     * On failure the message lists every text on screen.
     */
    private fun AppDriver.absent(text: String) = assertFalse("\"$text\" on screen: ${texts()}", has(text))

    /** Whether the control labelled [text] takes clicks. */
    private fun AppDriver.enabled(text: String) = generateSequence(find(text, exact = true)) { it.parent }
        .first { it.config.contains(SemanticsActions.OnClick) }.config.contains(SemanticsProperties.Disabled).not()

    /** On the send hub: [to], [amount], Review; returns the network fee the review shows, in sats. */
    private fun AppDriver.review(to: String, amount: String): Long {
        setText(0, to); setText(1, amount)
        click("Review", exact = true); advance(2000)
        // Takes the leading number of the fee line, e.g. 282 from "282 sats · 141 B".
        return texts().first { it.matches(Regex("\\d+ sats · \\d+ B")) }.substringBefore(' ').toLong()
    }

    /** Broadcasts the reviewed send and goes back to home. */
    private fun AppDriver.broadcast() {
        click("SIGN AND BROADCAST", exact = true); advance(3000)
        click("Back", exact = true); advance(3000)
    }

    @Test
    fun sendBtcRefusesBadInputThenShowsTheNewBalanceAndThePendingRow() {
        val d = funded()
        val before = d.btcSats()
        // Funding leaves 10,000,000,000 sats, 100 BTC.
        assertEquals(10_000_000_000L, before)
        // The first argument is the failure message. At $100,000 per BTC, 100 BTC totals
        // $10,000,000.00.
        assertEquals("$100,000.00 per BTC", "$10,000,000.00", d.after("Total value"))

        d.click("Send", exact = true)
        d.setText(1, "2"); d.setText(0, "bcrt1qnotanaddressatall0000")
        d.find("invalid recipient address")
        assertFalse(d.enabled("Review"))
        // A valid address clears the address error, but 500 BTC is more than the 100 funded.
        d.setText(0, other); d.setText(1, "500")
        d.absent("invalid recipient address")
        d.find("Insufficient balance")
        assertFalse(d.enabled("Review"))

        val fee = d.review(other, "2")
        assertTrue(fee > 0)
        d.find("200000000 sats → $other")
        d.broadcast()
        assertEquals(before - 200_000_000 - fee, d.btcSats())
        d.find("pending · mempool")
        // The activity row shows the 2 BTC plus the fee as one negative sum, without separators.
        d.find("−${200_000_000 + fee} sat", exact = true)
    }

    @Test
    fun sendBtcRefusesAShortRecipient() {
        val d = funded()
        d.click("Send", exact = true)
        d.setText(1, "2"); d.setText(0, "bcrt1q")
        d.find("invalid recipient address")
        assertFalse(d.enabled("Review"))
    }

    @Test
    fun activityOpensTheDetailAddressHistorySpeedUpAndCancel() {
        val d = funded()
        d.click("Send", exact = true)
        val fee = d.review(other, "2")
        d.broadcast()
        d.click(d.findAll("Activity", exact = true).last())
        d.click("−${200_000_000 + fee} sat", exact = true); d.advance(2000)
        val txid = d.after("txid")
        assertEquals("pending · mempool", d.after("Status"))
        assertEquals("$fee sat", d.after("Fee"))
        d.find("Inputs"); d.find("Outputs"); d.find("200,000,000 sat")

        d.click(other, exact = true); d.advance(2000)
        d.find("Address history")
        d.find("+200000000 sat", exact = true)
        d.back()

        d.click("Fee rate", exact = true); d.click("Fast", exact = true)
        d.click("Continue", exact = true); d.advance(1000)
        // Reads the replacement's fee and the original's from one line such as "New fee 500 sat
        // (was 282 sat)".
        val (newFee, was) = Regex("New fee (\\d+) sat \\(was (\\d+) sat\\)").find(d.texts().joinToString("\n"))!!.destructured
        assertEquals(fee, was.toLong())
        assertTrue(newFee.toLong() > fee)
        d.click("Confirm", exact = true); d.advance(2000)
        val bumped = d.after("txid")
        // The speed-up broadcasts a replacement, so the txid changes.
        assertNotEquals(txid, bumped)
        assertEquals("$newFee sat", d.after("Fee"))

        d.click("Cancel transaction"); d.click("Confirm", exact = true); d.advance(2000)
        assertNotEquals(bumped, d.after("txid"))
        val cancelFee = d.after("Fee").removeSuffix(" sat").toLong()
        assertTrue(cancelFee > newFee.toLong())
        // Cancelling replaces the send again with a higher fee, so the net change is only that fee
        // and the 2 BTC output is gone.
        assertTrue(d.after("Net BTC delta"), d.after("Net BTC delta").startsWith("−$cancelFee sat"))
        d.absent("200,000,000 sat")
    }

    @Test
    fun receiveShowsAndCopiesTheFundedAddressAndUtxosListItsCoins() {
        val d = funded()
        d.click("UTXOs", exact = true); d.advance(2000)
        // Every node whose text contains ":0" is counted as a listed coin.
        val coins = d.findAll(":0").size
        assertTrue(d.texts().toString(), coins >= 1)
        d.click("Back", exact = true)

        d.click("Receive", exact = true); d.advance(1000)
        val address = d.after("Taproot")
        assertTrue(address, address.startsWith("bcrt1p"))
        // Each coin appears on the receive screen marked "BTC only", so the counts match.
        assertEquals(coins, d.findAll("BTC only").size)
        d.click("Copy address", exact = true)
        val clip = d.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(address, clip.getItemAt(0).text.toString())
    }

    @Test
    fun tokenDetailShowsInfoHoldersAndMethodsAndSendsTheToken() {
        val d = funded()
        d.openSettings("Network"); d.waitFor("Devnet ready", 100)
        d.click("Faucet DIESEL")
        d.click("Close", exact = true)
        d.click("Refresh", exact = true); d.waitFor("2:0")
        d.click("DIESEL", exact = true); d.advance(2000)
        assertEquals("DIESEL", d.after("Symbol"))
        // The faucet's whole 1000 DIESEL is the total supply, so this wallet is the single holder
        // at 100%.
        assertEquals("1000", d.after("Total supply"))
        d.click("holders", exact = true); d.advance(1000)
        d.find("1 holders"); d.find("100%")
        d.click("methods", exact = true); d.advance(1000)
        d.click("Enumerate"); d.advance(2000)
        d.find("get_symbol(100)")

        d.back()

        d.click(d.findAll("↗", exact = true)[1])
        assertTrue(d.review(other, "100") > 0)
        d.find("546 sats → $other")
        // Signing stays disabled until the exchange notice is ticked.
        assertFalse(d.enabled("SIGN AND BROADCAST"))
        d.click("I understand this goes to an exchange.")
        d.broadcast()
        d.waitFor("900", 40)
        assertEquals("900", d.after("2:0"))
        d.click("pending · mempool"); d.advance(2000)
        // The detail lists the token transfer in base units: 100 DIESEL × 10^8 = 10000000000.
        d.find("2:0 × 10000000000")
    }
}
