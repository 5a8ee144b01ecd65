/*
 * Checks, on a devnet wallet, that frUSD can be picked and spent on the Swap tab, and that several
 * BTC sends in one block all reach the balance. It also covers the minimum LP on a BTCUSD supply
 * review, the LP named on a remove review, the BTCUSD fee treasury claim, and the Network
 * settings' Boot FIRE action. pickFrusd finds frUSD in an open picker, and swapFrusd builds on it
 * to run a whole swap from review to signing. Every test launches its own driver, and the @After
 * hook closes all of them afterwards.
 */
package io.dalbeno.android.wallet.defi

import io.dalbeno.android.testing.AppDriver
import java.math.BigDecimal
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer

/** The Swap tab's frUSD, the liquidity reviews' LP, the BTCUSD fee treasury's units, sends within one block and Boot FIRE, from the start on devnet. */
@RunWith(RobolectricTestRunner::class)
class SwapFixesTest {
    /**
     * Runs after every test, closing each driver a test launched.
     */
    @After fun close() = AppDriver.closeAll()

    /** Picks the frUSD symbol in the chip [off] nodes after [label]: the picker's row after FIRE, not the pools' row of devnet frUSD's id. */
    private fun AppDriver.pickFrusd(label: String, off: Int) { click(after(label, off)); click(nodes().dropWhile { textOf(it) != "FIRE" }.first { textOf(it) == "frUSD" }) }

    /** Swap tab: [amount] of frUSD for [to], reviewed and sent. */
    private fun AppDriver.swapFrusd(to: String, amount: String) {
        click("Swap", exact = true); advance(1000)
        // The pay chip sits 3 nodes after its label and the receive chip 2 nodes after its own.
        pickFrusd("You pay", 3); pick("You receive", 2, to)
        setText(0, amount); advance(1500)
        click("Review", exact = true); advance(2000)
        signAndSend()
    }

    @Test
    fun threeBtcSendsWithinOneBlockAllBroadcast() {
        val d = AppDriver.launch().createWallet().fundOnDevnet()
        // Re-reads the balance on every call from the first text shaped like "100.00000000",
        // dropping the dot to give sats: 10000000000.
        val sats = { d.texts().first { it.matches(Regex("\\d+\\.\\d{8}")) }.replace(".", "").toLong() }
        val before = sats()
        // Private scalar 7 always gives the same regtest P2WPKH address, which is not the app
        // wallet's own.
        val other = ECKey.fromPrivate(java.math.BigInteger.valueOf(7)).toAddress(ScriptType.P2WPKH, BitcoinNetwork.REGTEST).toString()
        var fees = 0L
        repeat(3) {
            d.click("Send", exact = true)
            d.setText(0, other); d.setText(1, "1")
            d.click("Review", exact = true); d.advance(2000)
            // Each review's fee line looks like "282 sats · 141 B", and the leading number is
            // added to the running total.
            fees += d.texts().first { it.matches(Regex("\\d+ sats · \\d+ B")) }.substringBefore(' ').toLong()
            d.click("SIGN AND BROADCAST", exact = true); d.advance(3000)
            d.click("Back", exact = true); d.advance(3000)
        }
        // Three 1 BTC sends take 3 × 100,000,000 sats plus the three fees. The balance only
        // matches if all three broadcasts were counted.
        assertEquals(before - 3 * 100_000_000 - fees, sats())
    }

    @Test
    fun frusdSwapsToBtcAndFrbtcFromTheSwapTab() {
        val d = frusdWallet()
        d.home()
        // On home the node just before id 4:8201 is its symbol.
        assertEquals("frUSD", d.textOf(d.after("4:8201", -1)))
        val (frusd, frbtc) = d.holding("4:8201") to d.holding("32:0")
        d.click("Swap", exact = true); d.advance(1000)
        d.pickFrusd("You pay", 3)
        // The pay chip's next node shows the balance as "<n> frUSD", which must equal the home
        // holding.
        assertEquals(frusd, d.textOf(d.after("You pay", 1)).removeSuffix(" frUSD").toDouble(), 1e-8)
        d.swapFrusd("BTC", "100")
        d.swapFrusd("frBTC", "100")
        d.home()
        // Two swaps of 100 frUSD take exactly 200 off the holding.
        assertEquals(frusd - 200, d.holding("4:8201"), 1e-8)
        assertTrue(d.holding("32:0") > frbtc)
    }

    @Test
    fun btcusdSupplyReviewShowsTheMinimumLpInBtcusd() {
        val d = frusdWallet()
        d.click("Swap", exact = true); d.click("Supply", exact = true)
        // The Supply screen may reopen on its remove side, so the toggle is clicked only when it
        // shows that mode.
        if (d.has("Remove liquidity ⇄")) d.click("Remove liquidity ⇄")
        d.pick("Token A", 5, "frBTC"); d.pickFrusd("Token B", 5)
        d.setText(0, "0.01"); d.advance(1500)
        d.click("Supply liquidity"); d.advance(2000)
        val min = d.textOf(d.after("Minimum out", 1))
        assertTrue(min, min.endsWith(" BTCUSD"))
        d.signAndSend()
        // The minimum is the LP minted less the slippage allowance (5%).
        val lp = d.holding("4:1778")
        // With 5% slippage the minimum is 95% of the LP minted, checked within 0.1% of the LP: for
        // 0.02 LP that is 0.019 ± 0.00002.
        assertEquals(lp * 0.95, min.removeSuffix(" BTCUSD").toDouble(), lp * 0.001)
    }

    @Test
    fun removeReviewNamesTheLp() {
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "10"); d.mine()
        d.click("Swap", exact = true); d.click("Supply", exact = true); d.click("Add liquidity ⇄")
        d.click("Pick LP position"); d.click(d.find("DIESEL / FRBTC · "))
        d.setText(0, "0.0005"); d.advance(1000)
        d.click("Supply liquidity"); d.advance(2000)
        // The pay line starts with the withdrawn LP amount and then names the pool's LP.
        assertEquals("0.0005 Withdraw DIESEL / FRBTC LP", d.textOf(d.after("You pay", 1)))
    }

    @Test
    fun btcusdFeeTreasuryShowsAndPaysTheFeeInBtcusd() {
        val d = frusdWallet()
        // A 1000 frUSD swap pays the pool fee that feeds the BTCUSD treasury.
        d.swapFrusd("frBTC", "1000")
        d.click("Send", exact = true)
        // While the Apps menu is open frames never stop coming: they follow the clock.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        d.click("Apps", exact = true); d.click("BTCUSD fee treasury", exact = true); d.advance(2000)
        // A tenth of the 1% fee on 1,000 frUSD (1 frUSD) is worth some thousandths of a BTCUSD (the pool's LP), not 1e-10.
        val claimable = d.textOf(d.after("Claimable", 1)).removeSuffix(" BTCUSD")
        assertTrue(claimable, claimable.toDouble() > 1e-4 && claimable.toDouble() < 1e-2)
        d.click("Claim", exact = true); d.advance(2000)
        // The confirm screen prints the claim at 18 decimals: "0.00123" appears as
        // "0.001230000000000000".
        assertTrue(d.has("${BigDecimal(claimable).setScale(18).toPlainString()} BTCUSD", exact = true))
        d.click("CONFIRM AND BROADCAST"); d.advance(3000)
        d.waitFor("Claim pending")
        d.home()
        // After the claim, the node after id 4:1778 on home must show the claimed amount in the
        // same text as the treasury did.
        assertEquals(claimable, d.textOf(d.after("4:1778", 1)))
    }

    @Test
    fun bootFireReportsTheFireTheStandInKeeps() {
        val d = AppDriver.launch().createWallet().fundOnDevnet()
        d.openSettings("Network"); d.waitFor("Devnet ready", 100)
        d.click("Boot FIRE (one deploy)", exact = true); d.advance(2000)
        d.waitFor("FIRE (one deploy) · booted")
        // All on-screen texts are the failure message, and any text starting "FIRE 4:256: " counts
        // as the report.
        assertTrue(d.texts().toString(), d.has("FIRE 4:256: "))
        assertFalse(d.has("no handler"))
    }
}
