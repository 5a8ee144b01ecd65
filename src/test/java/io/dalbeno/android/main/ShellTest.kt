package io.dalbeno.android.main

import android.content.Intent
import android.net.Uri
import io.dalbeno.android.testing.AppDriver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The main shell after a wallet is made: tabs, a home sub-view, refresh, the settings drawer; a link routed by the graph. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @After fun closeApps() = AppDriver.closeAll()

    private fun AppDriver.tab(name: String) = click(findAll(name, exact = true).last())
    private fun AppDriver.assertShows(vararg texts: String) = texts.forEach { assertTrue("$it in ${texts()}", has(it, exact = true)) }

    @Test
    fun tabsTheSendViewRefreshAndTheSettingsDrawer() {
        val d = AppDriver.launch().createWallet()
        d.tab("Swap"); d.assertShows("You pay", "You receive")
        d.tab("Yield"); d.assertShows("FIRE vault")
        d.tab("Activity"); d.assertShows("All", "Sent", "Received")
        assertFalse(d.has("Total value"))
        d.tab("Home"); d.waitFor("Total value")
        // Home's Send opens the send view inside the shell; tapping Home goes back to the dashboard.
        d.click("Send", exact = true); d.assertShows("Recipient", "Fee rate (sat/vB)")
        assertFalse(d.has("Total value"))
        d.tab("Home"); d.waitFor("Total value")
        d.click("Refresh", exact = true); d.waitFor("Total value")
        d.openSettings(); d.assertShows("Network", "Security", "Wallet")
        d.click("Close", exact = true)
        assertFalse(d.has("Security", exact = true))
        d.assertShows("Total value")
    }

    @Test
    fun payAndPairingLinksOpenTheirScreensOverTheWallet() {
        val d = AppDriver.launch().createWallet()
        d.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dalbeno://pay/identity-complete?token=tok-42"))); d.settle()
        d.waitFor("Dalbeno Pay")
        assertFalse(d.has("Total value"))
        d.back()
        d.waitFor("Total value")
        // The pairing screen animates without end: from here frames follow the clock, one per 16 ms.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        d.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dalbeno://wc/" + "0123456789abcdef".repeat(4) + "?key=" + "fedcba9876543210".repeat(4))))
        d.settle()
        d.waitFor("Connect to site")
        d.assertShows("Topic", "0123456789abcdef".repeat(2) + "0123", "Reject", "Connect")
    }

    @Test
    fun sendAppsCardOpensPay() {
        val d = AppDriver.launch().createWallet()
        d.click("Send", exact = true)
        // While the Apps menu is open frames never stop coming (no state of the shell changes): they follow the clock.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        d.click("Apps", exact = true)
        d.click("Card", exact = true)
        d.waitFor("Dalbeno Pay"); d.assertShows("Your email", "Send link")
    }
}
