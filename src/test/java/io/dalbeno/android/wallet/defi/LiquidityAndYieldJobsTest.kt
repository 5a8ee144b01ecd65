/*
 * Drives the running wallet with the driver helpers to add and remove liquidity, and to value the
 * resulting LP tokens on home. It also opens the Yield tab's FIRE vault and walks its Stake, Bond
 * and Redeem panels. Each test starts a funded wallet, acts on the screen, then reads balances
 * back through holding() under token ids such as 2:0, whose 1000 falls to 990 once 10 DIESEL is
 * supplied. The remove flow depends on the Supply screen's mode toggle, which is labelled with the
 * current mode and switches it when clicked. Dollar values are parsed by the file's usd helper and
 * checked against the pool share they should stand for.
 */
package io.dalbeno.android.wallet.defi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiquidityAndYieldJobsTest {
    @Test
    fun addThenRemoveLiquidityInTheDieselPool() {
        // The wallet holds 1000 under 2:0, so supplying 10 DIESEL must leave exactly 990.
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "10")
        assertEquals(990.0, d.holding("2:0"), 1e-8)
        val lp = d.holding("2:2")
        assertTrue(d.has("DIESEL/FRBTC LP", exact = true) && lp > 0)
        d.mine()

        // Clicking the toggle labelled "Add liquidity ⇄" switches the Supply screen to its remove
        // side, where the LP position picker lives.
        d.click("Swap", exact = true); d.click("Supply", exact = true); d.click("Add liquidity ⇄")
        d.click("Pick LP position")
        // The picker row prints the LP amount to 8 decimals with trailing zeros cut, so 0.50000000
        // is found as "0.5".
        d.click(d.find("DIESEL / FRBTC · ${"%.8f".format(lp).trimEnd('0')} LP", exact = true))
        // The first field takes the LP amount to withdraw, 0.001 of the position.
        d.setText(0, "0.001"); d.advance(1000)
        d.click("Supply liquidity"); d.advance(2000)
        d.signAndSend()
        // Removing takes exactly the 0.001 LP out of the position, within 1e-8, and returns some
        // DIESEL above the 990 left after supplying.
        assertEquals(lp - 0.001, d.holding("2:2"), 1e-8)
        assertTrue(d.holding("2:0") > 990.0)
    }

    @Test
    fun btcusdPoolPositionFromSupplyingFrbtcAndFrusd() {
        val d = frusdWallet()
        d.addLiquidity("frBTC", "frUSD", "0.01")
        assertEquals(0.99, d.holding("32:0"), 1e-8)
        val lp = d.holding("4:1778")
        assertTrue(d.has("FRBTC/frUSD LP", exact = true) && lp > 0)
        // Home values it at its share of the pool's reserves (the 0.01 frBTC and the frUSD supplied) and counts it in the total.
        d.until { d.textOf(d.after("4:1778", 2)).startsWith("$") }
        val t = d.texts()
        assertEquals(0.02 * usd(d.textOf(d.after("32:0", 2))) / 0.99, usd(d.textOf(d.after("4:1778", 2))), 1.0)
        // Only the "$" rows between the "Assets" and "Activity" headings are asset values, and
        // their sum must match "Total value" within 5 cents.
        val rows = t.subList(t.indexOf("Assets"), t.indexOf("Activity")).filter { it.startsWith("$") }
        assertEquals(usd(t[t.indexOf("Total value") + 1]), rows.sumOf(::usd), 0.05)
        // Its 18-decimal amount leaves its title and id on one line each, the title as wide as FRBTC's at least.
        assertEquals(d.after("32:0", 0).size.height, d.after("4:1778", 0).size.height)
        assertTrue(d.after("4:1778", -1).size.width >= d.after("32:0", -1).size.width)
        // The remove side offers the position with the amount the wallet holds.
        d.click("Swap", exact = true); d.click("Supply", exact = true); d.click("Add liquidity ⇄")
        d.click("Pick LP position")
        // The remove side's row reads "FRBTC / frUSD · <amount> LP", so the text between "· " and
        // " LP" is the held amount.
        val line = d.textOf(d.find("FRBTC / frUSD · "))
        assertEquals(lp, line.substringAfter("· ").substringBefore(" LP").toDouble(), 1e-8)
    }

    @Test
    fun homeValuesADieselLpAtItsShareOfThePool() {
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "37"); d.mine()
        // Started afresh, without the Swap tab: the LP is worth the 37 DIESEL and the frBTC supplied, and counts in the total.
        val a = d.relaunch(); a.openDevnetPanel().click("Close", exact = true)
        a.until { a.has("2:2", exact = true) && a.textOf(a.after("2:2", 2)).startsWith("$") }
        val t = a.texts()
        // 963 DIESEL are left after supplying 37, so one DIESEL is worth the 2:0 row's dollars /
        // 963. The LP counts the 37 DIESEL twice, once for the frBTC side of equal value.
        assertEquals(2 * 37 * usd(a.textOf(a.after("2:0", 2))) / 963, usd(a.textOf(a.after("2:2", 2))), 1.0)
        val rows = t.subList(t.indexOf("Assets"), t.indexOf("Activity")).filter { it.startsWith("$") }
        assertEquals(usd(t[t.indexOf("Total value") + 1]), rows.sumOf(::usd), 0.05)
    }

    @Test
    fun createAPoolForAPairWithoutOne() {
        val d = frusdWallet()
        d.click("Swap", exact = true); d.click("Supply", exact = true)
        if (d.has("Remove liquidity ⇄")) d.click("Remove liquidity ⇄")
        d.pick("Token A", 5, "DIESEL"); d.pick("Token B", 5, "frUSD")
        assertTrue(d.has("You're the first LP for this pair", exact = false))
        d.setText(0, "50"); d.setText(1, "100"); d.advance(1500)
        d.click("Supply liquidity"); d.advance(2000)
        d.signAndSend()
        assertEquals(950.0, d.holding("2:0"), 1e-8)
        assertTrue(d.has("DIESEL/frUSD LP", exact = true))
    }

    @Test
    fun yieldTabListsTheVaultsAndOpensTheFireDashboard() {
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "10"); d.mine()
        val lp = d.holding("2:2")
        d.click("Yield", exact = true); d.advance(1000)
        assertTrue(d.has("FIRE vault", exact = true) && d.has("Permafrost", exact = true))
        d.click("FIRE vault"); d.advance(2000)
        assertTrue(d.has("Emission distribution", exact = true))
        // Snapshot height shows "—" until it loads, then a value like "#123", which is parsed
        // after stripping the "#".
        d.until { d.textOf(d.after("Snapshot height", 1)) != "—" }
        assertTrue(d.textOf(d.after("Snapshot height", 1)).removePrefix("#").toInt() > 0)
        d.click("Stake", exact = true); d.advance(500)
        assertTrue(d.has("Stake LP for FIRE emissions", exact = true))
        // The panel offers the DIESEL/frBTC LP the wallet holds; staking some of it opens a position.
        d.until { d.has("${"%.8f".format(lp).trimEnd('0')} LP", exact = true) }
        d.setText(0, "0.01"); d.advance(500)
        // The stake button's label repeats the typed amount, so it only exists once the 0.01 has
        // been taken in.
        d.click("Stake 0.01 LP", exact = true); d.advance(2000)
        d.click("Sign & Stake"); d.advance(3000)
        // "Net BTC delta" marks the screen shown after signing. Going back may not land on the
        // Stake panel, so the panel is reopened if its heading is absent.
        d.waitFor("Net BTC delta"); d.back(); d.advance(3000)
        if (!d.has("Stake LP for FIRE emissions")) d.click("Stake", exact = true)
        d.until { d.textOf(d.after("Your stake positions", 1)) == "1" }
        assertEquals("1", d.textOf(d.after("Your stake positions", 1)))
        // The remaining balance is printed the same way as the offered LP, 8 decimals with
        // trailing zeros cut, after the 0.01 staked.
        val left = "${"%.8f".format(lp - 0.01).trimEnd('0')} LP"
        d.until { d.has(left, exact = true) }
        assertEquals(left, d.textOf(d.after("Available", 1)))
        d.click("Bond", exact = true); d.advance(500)
        assertTrue(d.has("Bond LP — receive discounted FIRE", exact = true))
        d.click("Redeem", exact = true); d.advance(500)
        assertTrue(d.has("Redeem FIRE for treasury backing", exact = true))
    }

    @Test
    fun aZeroBondAmountLeavesBondDisabled() {
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "10"); d.mine()
        d.click("Yield", exact = true); d.advance(1000)
        d.click("FIRE vault"); d.advance(2000)
        d.until { d.textOf(d.after("Snapshot height", 1)) != "—" }
        d.click("Bond", exact = true); d.advance(500)
        d.setText(0, "0"); d.advance(500)
        // Clicking a disabled control throws, and runCatching keeps that exception so its exact
        // message can be compared.
        val tap = runCatching { d.click("Bond 0 LP → FIRE", exact = true) }
        assertEquals("\"Bond 0 LP → FIRE\" is disabled", tap.exceptionOrNull()?.message)
    }
}

private fun usd(s: String) = s.removePrefix("$").replace(",", "").toDouble()
