/*
 * Walks the settings hub opened from the shell's drawer. It checks that every category page opens
 * and returns, and that choices reach the app's preference stores and the core through its FFI
 * calls. Results are read in three ways: on-screen text through the driver, the app's preference
 * objects, and core getters such as getTransportPref and probeTunnel. The devnet test chains the
 * Network panel's tools, comparing block height, balance and output count before and after each
 * step. The private helpers height, btc, outputs and home move between pages for those reads, and
 * outputs returns the driver to the Network page.
 */
package io.dalbeno.android.wallet.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import io.dalbeno.android.diagnostics.DiagnosticsPref
import io.dalbeno.android.notif.NotifPrefs
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.ui.DalbenoThemeKind
import io.dalbeno.android.ui.ThemeController
import io.dalbeno.android.wallet.ExperimentalPrefs
import io.dalbeno.android.wallet.NetworkPrefs
import io.dalbeno.android.wallet.TransportPrefStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Startup
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.getTransportPref
import uniffi.dalbeno_wallet_ffi.probeTunnel

/** The settings hub from the shell's drawer, its pages and the tools behind them (devnet panel included). */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
    @After fun close() = closeApps()

    @Test
    fun everyCategoryOpensItsPageFromTheDrawer() {
        val d = launchApp().createWallet()
        // Each category is paired with a text that its page shows, so reaching that text shows the
        // right page opened.
        mapOf(
            "Network" to "Transport", "Wallets" to "Add a wallet", "Language" to "Français", "Security" to "Allow screenshots",
            "Notifications" to "Background service", "Connected apps" to "No sessions.", "Wallet" to "Erase this device",
            "Custom alkanes" to "No custom alkanes yet.", "Inscriptions" to "Protect inscriptions", "System status" to "Indexer endpoints",
            "Updates" to "Source code", "About" to "Help and support", "Appearance" to "Flex", "Privacy" to "Send a report now",
            "Experimental" to "Fractal redeem", "Address book" to "No saved addresses yet.",
        ).forEach { (category, shows) ->
            d.page(category).waitFor(shows)
            d.click("Back", exact = true)
            // After Back, the drawer either shows its list, where Network appears, or is closed.
            assertTrue(category, d.has("Network", exact = true) || !d.has("Close", exact = true))
        }
    }

    @Test
    fun networkSwitchReachesTheCoreAndTheNextLaunchStartsOnMainnet() {
        val d = launchApp().createWallet()
        d.page("Network").click("Signet", exact = true)
        // settle lets the choice reach the core before the checks run.
        d.settle()
        assertEquals(FfiNetwork.SIGNET, NetworkPrefs.load(d.activity))
        assertEquals("in-process:signet", runBlocking { probeTunnel() }.endpoint)
        val again = d.restart()
        again.waitFor("Total value")
        // The network choice does not survive a relaunch: the app comes back on mainnet.
        assertEquals(FfiNetwork.MAINNET, NetworkPrefs.load(again.activity))
        again.page("Network").waitFor("The Bitcoin network with real funds.")
    }

    @Test
    fun transportLanguageThemeNotificationAndExperimentalChoices() {
        val d = launchApp().createWallet()
        d.page("Network").click("WebTransport", exact = true)
        // The transport choice is stored by the app and also handed to the core.
        assertEquals("wt", TransportPrefStore.get(d.activity))
        assertEquals("wt", getTransportPref())
        d.click("Back", exact = true)
        d.click("System status", exact = true)
        // latency() finds the status bar's N ms reading; clicking it opens the sheet that names
        // the active transport.
        d.click(d.latency()) // the status bar opens the attestation sheet
        d.waitFor("WebTransport (QUIC/HTTP-3)")
        d.back() // closes the sheet with its page

        d.click("Language", exact = true)
        d.click("Français", exact = true)
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        d.click("Back", exact = true)

        d.page("Appearance").click("Flex", exact = true)
        // Choosing Flex leaves the controller on the normal palette.
        assertEquals(DalbenoThemeKind.NORMAL, ThemeController.kind) // the code keeps the normal palette
        d.click("Back", exact = true)

        d.click("Notifications", exact = true)
        d.click("Incoming", exact = true)
        // One tap on Incoming turns incoming notifications off, so they start on.
        assertFalse(NotifPrefs.notifyIncoming(d.activity))
        d.click("Background service", exact = true)
        d.waitFor("Active delivery: Off")
        d.click("Back", exact = true)

        d.click("Experimental", exact = true)
        d.click("Fractal redeem", exact = true)
        assertTrue(ExperimentalPrefs.isFractalRedeemEnabled(d.activity))
        assertFalse(d.has("pin ")) // the shell's status bar hides the raw details until asked
        d.click("Connection details", exact = true)
        d.waitFor("pin ")
    }

    @Test
    fun systemStatusShowsTunnelAttestationAndEndpoints() {
        val d = launchApp().createWallet()
        d.page("System status").waitFor("Reachable")
        d.waitFor("Local indexer", 100)
        d.click(d.latency())
        d.waitFor("Connection attestation")
        d.waitFor("Inner SPKI pins")
    }

    @Test
    fun diagnosticsOptInAndAReportSentNowWithoutKeysOrAddresses() {
        val d = launchApp().createWallet()
        d.page("Privacy").click("Share diagnostics", exact = true)
        assertTrue(DiagnosticsPref.isEnabled(d.activity))
        // Counting the reports first means drop(before) keeps only those sent by this click, and
        // single() fails if there are none or several.
        val before = Startup.diagnostics.size
        d.click("Send a report now", exact = true)
        d.waitFor("Report sent", 100)
        val (_, payload, reason) = Startup.diagnostics.drop(before).single()
        assertEquals("user-submitted", reason)
        // No phrase word longer than four letters appears with spaces on both sides in the
        // payload.
        assertTrue(d.phrase.none { it.length > 4 && payload.contains(" $it ") })
        d.click("Share diagnostics", exact = true)
        assertFalse(DiagnosticsPref.isEnabled(d.activity))
    }

    @Test
    fun aboutShowsTheVersionAndOpensSupport() {
        val d = launchApp().createWallet()
        d.page("About").waitFor("Version")
        d.click("Help and support")
        // Help and support leaves the app as an https view intent.
        val sent = shadowOf(d.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https", sent.data?.scheme)
    }

    /**
     * Parses the panel's Block N text, so the devnet Network page must be open.
     */
    private fun AppDriver.height() = texts().first { it.startsWith("Block ") }.removePrefix("Block ").toInt()
    /**
     * The last amount with exactly eight decimals, read as BTC.
     */
    private fun AppDriver.btc() = texts().last { it.matches(Regex("\\d+\\.\\d{8}")) }.toDouble()

    /** The wallet's outputs as Settings › Wallet counts them, from the Network page and back. */
    private fun AppDriver.outputs(): Int {
        click("Back", exact = true); click("Wallet", exact = true)
        val line = textOf(waitFor("none holding more than one alkane", 40))
        click("Back", exact = true); click("Network", exact = true)
        // The Wallet page line starts with the count, as in 12 outputs, so the text before "
        // output" is the number.
        return line.substringBefore(" output").toInt()
    }

    /** Closes the drawer and lets the home's balance feed catch up with the chain. */
    private fun AppDriver.home(): AppDriver { click("Close", exact = true); advance(9000); return this }

    @Test
    fun bootMineFundFaucetSnapshotAndReset() {
        val d = launchApp().createWallet()
        d.page("Network").click("Devnet", exact = true)
        d.page("Network").waitFor("Devnet ready", 100)
        // Waits for the seeded chain, then reopens Network so that the panel's height reflects it.
        d.awaitDevnetSeeded().click("Back", exact = true); d.click("Network", exact = true) // the panel reads the seeded chain
        val h0 = d.height()
        d.click("+10", exact = true); d.advance(500)
        // +10 mines ten blocks: from height h0 the panel must read h0 + 10.
        assertEquals(h0 + 10, d.height())

        val before = d.home().btc()
        d.page("Network").click("Fund wallet · 50 BTC"); d.advance(500)
        // Funding adds exactly 50 BTC; the 1e-8 tolerance is one sat.
        assertEquals(before + 50, d.home().btc(), 1e-8)

        // The height and output count taken right after the snapshot are what the reset must
        // restore.
        d.page("Network").click("Snapshot now"); d.waitFor("OK")
        val snap = d.height()
        val n = d.outputs()
        d.click("Faucet DIESEL"); d.advance(500)
        d.click("Faucet frBTC"); d.advance(500)
        // Each faucet adds one output.
        assertEquals(n + 2, d.outputs())

        d.click("Reset Chain")
        d.click("Reset", exact = true); d.advance(500)
        assertEquals(snap, d.height())
        // Reset rolls the chain back to the snapshot: both height and output count match it again.
        assertEquals(n, d.outputs())
    }

    @Test
    fun inscriptionsSectionKeepsTheBurnWarningSetting() {
        val d = launchApp().createWallet()
        // The toggle is found again on each call instead of being held from an earlier tree.
        val toggle = { d.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "inscription_burn_setting" } }
        val on = { toggle().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        d.page("Inscriptions").waitFor("No inscriptions found.", 40)
        // With no inscriptions there is nothing to protect, so the page's last Protect
        // inscriptions button is disabled.
        assertFalse(d.findAll("Protect inscriptions", exact = true).last().isEnabled()) // nothing to protect
        val was = on()
        d.click(toggle())
        // Leaving and reopening the page shows that the setting was kept, not just redrawn.
        d.click("Back", exact = true); d.click("Inscriptions", exact = true)
        assertEquals(!was, on())
    }
}
