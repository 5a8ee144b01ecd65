package io.dalbeno.android.wallet.defi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwapJobsTest {
    @Test
    fun btcForFrusdThroughTheBtcusdPoolDeliversTheQuote() {
        val d = defiWallet()
        val quoted = d.swapForm("BTC", "frUSD", "0.1")
        assertTrue(quoted.toDouble() > 0)
        d.click("Review", exact = true); d.advance(2000)
        assertTrue(d.has("0.1 BTC", exact = true) && d.has("Network fee", exact = true))
        d.signAndSend()
        assertTrue(d.has(quoted, exact = true))
    }

    @Test
    fun dieselForFrbtcMovesBothBalancesAndAnAmountAboveTheBalanceIsRefused() {
        val d = defiWallet()
        val quoted = d.swapForm("DIESEL", "frBTC", "10").toDouble()
        d.click("Review", exact = true); d.advance(2000)
        d.signAndSend()
        assertEquals(990.0, d.holding("2:0"), 1e-8)
        assertEquals(1 + quoted, d.holding("32:0"), 1e-8)

        // A tenth of the 1% pool fee on DIESEL goes to the DIESEL treasury (the devnet's pools are shared by
        // this class's wallets, so earlier swaps may have fed it too), which this wallet claims.
        d.click("Swap", exact = true); d.click("DIESEL treasury"); d.advance(2000)
        val claimable = d.textOf(d.after("Claimable", 1)).removeSuffix(" DIESEL").toDouble()
        assertTrue(claimable >= 0.01)
        d.click("Claim", exact = true); d.advance(2000)
        assertTrue(d.has("%.8f DIESEL".format(claimable), exact = true))
        d.click("CONFIRM AND BROADCAST"); d.advance(3000)
        d.waitFor("Claim pending")
        d.home()
        assertEquals(990 + claimable, d.holding("2:0"), 1e-8)

        d.swapForm("DIESEL", "frBTC", "991")
        assertTrue(d.has("Not enough input for this swap."))
        assertFalse(runCatching { d.click("Review", exact = true) }.isSuccess)
        assertTrue(d.has("You receive", exact = true))
    }

    @Test
    fun wrapBtcToFrbtcAndUnwrapBack() {
        val d = defiWallet()
        val wrapped = d.swapForm("BTC", "frBTC", "0.01").toDouble()
        assertTrue(wrapped > 0 && wrapped <= 0.01)
        d.click("Review", exact = true); d.advance(2000)
        d.signAndSend(); d.mine()
        assertEquals(1 + wrapped, d.holding("32:0"), 1e-8)
        // Unwrapping pays out of the BTC the frBTC signer holds, which the wraps put there.
        d.swapForm("frBTC", "BTC", "0.005")
        d.click("Review", exact = true); d.advance(2000)
        d.signAndSend()
        assertEquals(1 + wrapped - 0.005, d.holding("32:0"), 1e-8)
    }

    @Test
    fun legacySwapRefusesAMinimumAboveThePoolsOutputThenSwaps() {
        val d = defiWallet()
        d.click("Swap", exact = true); d.click("Legacy swap"); d.advance(2000)
        // The minimum out is prefilled at 97% of the amount in, far above what 5 DIESEL buys.
        d.setText(4, "5"); d.advance(500)
        d.click("Get quote"); d.advance(2000)
        assertTrue(d.has("Swap failed", exact = true) && d.has("slippage"))
        d.setText(5, "0.00004"); d.advance(500)
        d.click("Get quote"); d.advance(2000)
        assertTrue(d.has("5 DIESEL", exact = true) && d.has("0.00004 FRBTC", exact = true))
        d.click("SIGN AND SWAP"); d.advance(3000)
        d.home()
        assertEquals(995.0, d.holding("2:0"), 1e-8)
        assertTrue(d.holding("32:0") > 1.00004)
    }
}
