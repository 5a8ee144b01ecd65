package io.dalbeno.android.wallet.defi

import io.dalbeno.android.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uniffi.dalbeno_wallet_ffi.devnetFireFlip

/** The devnet panel's FIRE epoch clone and switches, the markets' TVL rule and FIRE's USD value, from the start on devnet. */
@RunWith(RobolectricTestRunner::class)
class FirePanelAndPricesTest {
    @After fun close() = AppDriver.closeAll()

    /** Settings › Network: boots FIRE from the devnet panel unless it is booted (the core's state outlives a test); stays on the panel. */
    private fun AppDriver.bootFire(): AppDriver {
        openSettings("Network"); waitFor("Devnet ready", 100)
        if (has("Boot FIRE (one deploy)", exact = true)) click("Boot FIRE (one deploy)", exact = true)
        waitFor("FIRE (one deploy) · booted")
        return this
    }

    /** Presses [onOff] ("On" / "Off") in the panel row of [feature] and waits for its result. */
    private fun AppDriver.flip(feature: String, onOff: String) {
        click(after(feature, if (onOff == "On") 1 else 2))
        waitFor("$feature ${if (onOff == "On") "ok" else "unset"}")
        click("Close", exact = true); advance(1000)
    }

    /** Yield › FIRE vault, once its dashboard has been read. */
    private fun AppDriver.fireVault() {
        click("Yield", exact = true); advance(1000)
        click("FIRE vault"); advance(2000)
        until { textOf(after("Snapshot height", 1)) != "—" }
        advance(1000)
    }

    @Test
    fun nextEpochCloneIsLoggedAndShownOnTheFireDashboard() {
        val d = AppDriver.launch().createWallet().fundOnDevnet().bootFire()
        d.click("Next epoch clone", exact = true)
        d.until { d.texts().any { it.startsWith("clone ") } }
        val clone = d.texts().first { it.startsWith("clone ") }.removePrefix("clone ")
        d.click("Close", exact = true); d.advance(1000)
        d.fireVault()
        assertEquals(clone, d.textOf(d.after("Staking clone", 1)))
    }

    @Test
    fun thePanelListsTheFireFeaturesAndTheLockBookSwitchesTheLocksTab() {
        val d = AppDriver.launch().createWallet().fundOnDevnet().bootFire()
        assertTrue(d.has("lock_book", exact = true) && d.has("fire_price", exact = true))
        d.flip("lock_book", "Off")
        d.fireVault()
        assertFalse(d.has("Locks", exact = true))
        d.home(); d.bootFire().flip("lock_book", "On")
        d.fireVault()
        assertTrue(d.has("Locks", exact = true))
    }

    /** Relaunched (the app starts on mainnet), Settings › Network › Devnet, then whether the FIRE vault shows Locks once it reads [want]. */
    private fun AppDriver.locksAfterSwitch(want: Boolean): Boolean {
        openDevnetPanel().click("Close", exact = true)
        repeat(3) { home(); fireVault(); if (has("Locks", exact = true) == want) return want }
        return !want
    }

    @Test
    fun theStoredSelectionIsReappliedWhenTheAppNextSwitchesToDevnet() {
        val d = AppDriver.launch().createWallet().fundOnDevnet().bootFire()
        d.click("Close", exact = true)
        // A devnet tool beside the app switches the lock book off; the app's selection still has it on.
        devnetFireFlip("lock_book", false)
        val again = d.relaunch()
        assertTrue(again.locksAfterSwitch(true))
        // Now the app's selection has it off; the tool switches it back on.
        again.home(); again.bootFire().flip("lock_book", "Off")
        devnetFireFlip("lock_book", true)
        assertFalse(again.relaunch().locksAfterSwitch(false))
    }

    @Test
    fun marketsDropATokenWhosePoolsHoldUnderTenThousandDollars() {
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "10")
        d.home()
        // The wallet's DIESEL/frBTC LP token sits in no pool; DIESEL's pool holds about $2,000,000.
        val markets = { d.texts().dropWhile { it != "Markets" } }
        d.until { "DIESEL" in markets() }
        assertTrue(markets().toString(), "DIESEL" in markets() && markets().none { "2:2" in it })
    }

    @Test
    fun aFireClaimShowsOnHomeWithItsUsdValue() {
        val d = defiWallet()
        d.addLiquidity("DIESEL", "frBTC", "10"); d.mine()
        d.fireVault()
        d.click("Stake", exact = true); d.advance(500)
        d.setText(0, "0.01"); d.advance(500)
        d.click("Stake 0.01 LP", exact = true); d.advance(2000)
        d.click("Sign & Stake"); d.advance(3000)
        d.waitFor("Net BTC delta"); d.home(); d.mine()
        d.fireVault()
        d.click("Stake", exact = true); d.advance(500)
        d.until { d.has("Claim", exact = true) }
        d.click("Claim", exact = true); d.advance(2000)
        d.click("Sign & Claim"); d.advance(3000)
        d.waitFor("Net BTC delta"); d.home()
        // The row: title, id, amount, USD value.
        val row = { d.texts().windowed(4).firstOrNull { it[1] == "4:256" }.orEmpty() }
        d.until { row().getOrNull(3)?.startsWith("$") == true }
        assertTrue(row().toString(), row()[3].startsWith("$") && row()[0] == "FIRE" && row()[2].toDouble() > 0)
    }
}
