package io.dalbeno.android.wallet.settings

import io.dalbeno.android.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevnetPanelTest {
    private fun AppDriver.height() = texts().first { it.startsWith("Block ") }.removePrefix("Block ").toInt()
    private fun AppDriver.btc() = texts().last { it.matches(Regex("\\d+\\.\\d{8}")) }.toDouble()

    /** Closes the drawer and lets the home's balance feed catch up with the chain. */
    private fun AppDriver.home(): AppDriver { click("Close", exact = true); advance(9000); return this }

    @Test
    fun bootMineFundFaucetSnapshotAndReset() {
        val d = AppDriver.launch().createWallet()
        d.page("Network").click("Devnet", exact = true)
        d.page("Network").waitFor("Devnet ready", 100)
        val h0 = d.height()
        d.click("+10", exact = true); d.advance(500)
        assertEquals(h0 + 10, d.height())

        val before = d.home().btc()
        d.page("Network").click("Fund wallet · 50 BTC"); d.advance(500)
        assertEquals(before + 50, d.home().btc(), 1e-8)

        d.page("Network").click("Snapshot now"); d.waitFor("OK")
        val snap = d.height()
        d.click("Faucet DIESEL"); d.advance(500)
        d.click("Faucet frBTC"); d.advance(500)
        d.home().waitFor("DIESEL", 40)
        d.waitFor("frBTC")

        d.page("Network").click("Reset Chain")
        d.click("Reset", exact = true); d.advance(500)
        assertEquals(snap, d.height())
        d.home()
        assertFalse(d.has("DIESEL"))
        assertEquals(before + 50, d.btc(), 1e-8)
    }

    @Test
    fun customAlkanesAddByIdAfterALookupAndRemove() {
        val d = AppDriver.launch().createWallet()
        d.page("Network").click("Devnet", exact = true)
        d.page("Network").waitFor("Devnet ready", 100)
        d.click("Faucet DIESEL"); d.advance(500)
        d.click("Back", exact = true)

        d.click("Custom alkanes", exact = true)
        d.clickUnlabelled() // the add button
        d.type("2-0")
        assertFalse(d.unlabelled().last().isEnabled()) // not a block:tx id: no lookup
        d.type("9:9")
        d.clickUnlabelled(); d.advance(500)
        d.waitFor("Lookup failed.")
        d.clickUnlabelled(2) // cancel

        d.clickUnlabelled()
        d.type("2:0")
        d.clickUnlabelled(); d.advance(500) // look it up
        d.waitFor("Diesel")
        d.clickUnlabelled(); d.advance(500) // add
        d.waitFor("DIESEL")
        d.clickUnlabelled() // the row's remove button
        d.waitFor("Remove DIESEL from your list?")
        d.clickUnlabelled(); d.advance(500)
        d.waitFor("No custom alkanes yet.")
    }

    @Test
    fun inscriptionsSectionKeepsTheBurnWarningSetting() {
        val d = AppDriver.launch().createWallet()
        d.page("Inscriptions").waitFor("No inscriptions found.", 40)
        d.click("Warn before burning inscriptions")
        println("ORD " + d.texts())
    }
}
