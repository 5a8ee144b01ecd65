/*
 * Runs token sends through the address picker on a devnet wallet, covering a typed address, saving
 * to the address book, multisend with and without saved contacts, and BTC's Max. It also checks
 * that Max leaves token holdings untouched, and that after two DIESEL swaps the token detail's
 * price, trades and chart agree with the pool. dieselWallet builds a wallet holding the DIESEL
 * faucet's 1000, and sendDiesel takes it from home to the picker. other(k) gives a fixed recipient
 * address for each small key, so tests can use distinct addresses. Every driver launched is closed
 * after each test.
 */
package io.dalbeno.android.wallet.home

import androidx.compose.ui.graphics.toArgb
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.wallet.defi.defiWallet
import io.dalbeno.android.wallet.defi.holding
import io.dalbeno.android.wallet.defi.home
import io.dalbeno.android.wallet.defi.mine
import io.dalbeno.android.wallet.defi.pick
import io.dalbeno.android.wallet.defi.signAndSend
import io.dalbeno.android.wallet.defi.swapForm
import io.dalbeno.android.wallet.defi.until
import java.io.File
import javax.imageio.ImageIO
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.ScriptType
import org.bitcoinj.crypto.ECKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A token's Send through the address picker, the book it saves to, its multi-recipient switch; a token's trades, chart and price; BTC's Max beside the tokens. */
@RunWith(RobolectricTestRunner::class)
class TokenSendAndPickerTest {
    /** Another wallet's address on the local chain (regtest form). */
    private fun other(k: Long) = ECKey.fromPrivate(java.math.BigInteger.valueOf(k)).toAddress(ScriptType.P2WPKH, BitcoinNetwork.REGTEST).toString()

    /**
     * Runs after every test, closing each driver it launched.
     */
    @After fun close() = AppDriver.closeAll()

    /** A new wallet funded on the devnet with the DIESEL faucet's 1000 DIESEL, on home. */
    private fun dieselWallet(): AppDriver {
        val d = AppDriver.launch().createWallet().fundOnDevnet(1)
        d.openSettings("Network"); d.waitFor("Devnet ready", 100)
        d.click("Faucet DIESEL"); d.click("Close", exact = true)
        // The holding row under id 2:0 appears only once the refresh sees the faucet's DIESEL.
        d.click("Refresh", exact = true); d.waitFor("2:0")
        return d
    }

    /** Home › DIESEL › Send: ends on the address picker. */
    private fun AppDriver.sendDiesel() {
        click("DIESEL", exact = true); advance(2000)
        click("Send", exact = true); waitFor("Send to")
    }

    @Test
    fun tokenSendPicksATypedAddressAndTheBroadcastMovesTheToken() {
        val d = dieselWallet()
        d.sendDiesel()
        // Continue takes the typed address and moves on to the amount form.
        d.setText("Address or name", other(7)); d.click("Continue", exact = true); d.advance(2000)
        d.setText("Amount (DIESEL)", "100")
        d.click("Review", exact = true); d.advance(2000)
        // The review lists the recipient's output as 546 sats to the typed address.
        d.find("546 sats → ${other(7)}", exact = true)
        // Signing stays disabled until this notice is acknowledged.
        d.click("I understand this goes to an exchange.")
        d.click("SIGN AND BROADCAST", exact = true); d.advance(3000)
        d.home()
        // The balance updates after the broadcast, so the test waits for exactly 1000 − 100 before
        // asserting with no tolerance.
        d.until { d.holding("2:0") == 900.0 }
        assertEquals(900.0, d.holding("2:0"), 0.0)
    }

    @Test
    fun anAddressSavedInThePickerShowsInTheAddressBook() {
        val d = dieselWallet()
        d.sendDiesel()
        d.setText("Address or name", other(8)); d.click("Save to book")
        // The label is what both the picker and the Settings address book show for the saved
        // address.
        d.setText("Label", "Payroll"); d.click("Save", exact = true)
        d.waitFor("Payroll")
        d.home()
        d.openSettings("Address book")
        d.waitFor("Payroll")
    }

    @Test
    fun theMultiSwitchOpensTheMultiPickerAndATwoRecipientSendBroadcasts() {
        val d = dieselWallet()
        d.sendDiesel()
        d.click("Toggle multisend"); d.find("Multisend recipients")
        // Keys 9 and 10 give two different addresses, and the continue button's label counts them.
        for (k in 9L..10L) { d.setText("Address or name", other(k)); d.click("Add recipient") }
        d.click("Continue with 2 recipients"); d.advance(2000)
        // The rows start on the draft's token; these pay BTC.
        repeat(2) { d.click(d.findAll("2:0", exact = true)[0]); d.click(d.findAll("BTC", exact = true).last()) }
        // The two rows take 0.3 and 0.4 BTC, which the detail shows as 30,000,000 and 40,000,000
        // sat.
        d.setText(0, "0.3"); d.setText(1, "0.4")
        d.click("Continue", exact = true); d.advance(3000)
        d.click("SIGN AND SEND", exact = true); d.advance(3000)
        // The broadcast transaction's detail: one output to each recipient.
        d.find("pending · mempool", exact = true)
        // In the detail each output's address is followed by its amount node.
        assertEquals("30,000,000 sat", d.texts().let { it[it.indexOf(other(9)) + 1] })
        assertEquals("40,000,000 sat", d.texts().let { it[it.indexOf(other(10)) + 1] })
    }

    @Test
    fun withTheAddressBookEmptiedTheMultiPickerStillContinuesWithTypedRecipients() {
        val d = dieselWallet()
        d.openSettings("Address book")
        // Every entry goes: the devnet contacts and whatever an earlier test saved.
        while (d.has("bcrt1q")) { d.click("bcrt1q"); d.click("Delete", exact = true) }
        d.waitFor("No saved addresses yet.")
        d.home()
        d.sendDiesel()
        d.click("Toggle multisend"); d.find("Address book is empty")
        // Keys 12 and 13 give recipients no other test here uses.
        for (k in 12L..13L) { d.setText("Address or name", other(k)); d.click("Add recipient") }
        d.click("Continue with 2 recipients"); d.advance(2000)
        // The multisend form opens with one row for each typed recipient.
        d.find("across 2 recipients")
    }

    @Test
    fun theSendFormsMaxBroadcastsAndTheTokensStayHeld() {
        val d = defiWallet()
        d.click("Send", exact = true)
        d.setText(0, other(11)); d.setText(1, "0.001")
        d.click("Review", exact = true); d.advance(2000)
        // Edit goes back from the review to the form, where Max replaces the typed 0.001.
        d.click("Edit", exact = true); d.advance(2000)
        d.click("Max", exact = true)
        d.click("Review", exact = true); d.advance(2000)
        d.click("SIGN AND BROADCAST", exact = true); d.advance(3000)
        d.click("Back", exact = true); d.advance(3000)
        d.find("pending · mempool")
        d.mine()
        // Mining confirms the send, and the pending row goes away once the wallet sees it.
        d.until { !d.has("pending · mempool") }
        assertFalse(d.has("pending · mempool"))
        // Max spends the BTC but must leave exactly 1000 DIESEL and 1 frBTC, so it cannot touch
        // the coins that carry tokens.
        assertEquals(1000.0, d.holding("2:0"), 0.0)
        assertEquals(1.0, d.holding("32:0"), 0.0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoDieselSwapsListBothTradesDrawTheChartAndPriceTheToken() {
        val d = defiWallet()
        // The two quoted outputs are kept in order, for 10 and for 20 DIESEL, to match the trade
        // rows.
        val outs = listOf("10", "20").map { amount ->
            d.swapForm("DIESEL", "frBTC", amount).also { d.click("Review", exact = true); d.advance(2000); d.signAndSend() }
        }
        // The DIESEL/frBTC pool's reserves, at $100,000 per frBTC.
        d.click("Swap", exact = true); d.click("Supply", exact = true); d.advance(1000)
        d.pick("Token A", 5, "DIESEL"); d.pick("Token B", 5, "frBTC"); d.click("Show details"); d.advance(1000)
        // The two nodes after "Pool depth" are the DIESEL reserve, then the FRBTC reserve.
        val depth = d.texts().let { t -> t.subList(t.indexOf("Pool depth") + 1, t.indexOf("Pool depth") + 3) }
        // With reserves of 1030 DIESEL and 0.97 FRBTC, one DIESEL is 100000 × 0.97 / 1030 ≈
        // $94.17.
        val reservePrice = 100_000 * depth[1].removeSuffix(" FRBTC").toDouble() / depth[0].removeSuffix(" DIESEL").toDouble()
        d.home()
        d.click("DIESEL", exact = true); d.advance(2000)
        val t = d.texts()
        assertEquals(reservePrice, t[t.indexOf("Price") + 1].removePrefix("$").toDouble(), 1e-5)
        // Minted and Circulating in whole tokens, as the total supply is.
        for (row in listOf("Minted", "Circulating")) assertEquals(t[t.indexOf("Total supply") + 1], t[t.indexOf(row) + 1])

        d.click("trades", exact = true); d.advance(2000)
        // Each trade row reads "<DIESEL in> · <FRBTC out> FRBTC".
        d.find("20 · ${outs[1]} FRBTC", exact = true); d.find("10 · ${outs[0]} FRBTC", exact = true)
        // The chart is drawn between the range chips and the first trade.
        val top = d.find("30d", exact = true).boundsInRoot.bottom.toInt()
        val bottom = d.findAll("sell", exact = true).first().boundsInRoot.top.toInt()
        val shot = ImageIO.read(d.screenshot(File("target/token-trades.png")))
        val line = frostBright.toArgb()
        // At least one pixel in the band must exactly equal the chart line's ARGB.
        assertTrue((top until bottom).any { y -> (0 until shot.width).any { x -> shot.getRGB(x, y) == line } })
    }
}
