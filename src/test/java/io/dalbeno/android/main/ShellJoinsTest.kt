/*
 * Checks where each settings-drawer control leads, on a freshly created wallet each time. The
 * controls are the card intro and Pay, Updates, Buy BTC from the drawer and from the address book,
 * tab taps leaving those pages, hiding balances, the account chosen in Wallets, and the
 * background-service toggle. Whether the drawer is still open is read from its own labels, such as
 * "Network", "Close" or "Address book". Service stops and starts are read from the application
 * shadow's queues.
 */
package io.dalbeno.android.main

import io.dalbeno.android.notif.DalbenoForegroundService
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.wallet.defi.after
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.deriveAddressesAtIndex

/** What the settings drawer's controls change, reached at once from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ShellJoinsTest {
    /**
     * Runs AppDriver.closeAll after every test.
     */
    @After fun closeApps() = AppDriver.closeAll()

    @Test
    fun drawerCardRowOpensTheCardIntroWithTheDrawerClosed() {
        val d = AppDriver.launch().createWallet()
        d.openSettings().click("Your debit card")
        d.waitFor("Spend your bitcoin anywhere")
        // The drawer's "Network" row is gone, which shows the drawer closed when the card intro
        // opened.
        assertFalse(d.has("Network", exact = true))
        d.click("GET THE CARD", exact = true)
        d.waitFor("Dalbeno Pay")
    }

    @Test
    fun drawerUpdatesRowClosesTheDrawerOnHomesUpdatesWhoseBackReturnsHome() {
        val d = AppDriver.launch().createWallet()
        d.openSettings("Updates").waitFor("Where block space goes", 100)
        // Neither the drawer's Close nor home's "Total value" is shown, so Updates stands as its
        // own page, and Back from it returns home.
        assertFalse(d.has("Close", exact = true) || d.has("Total value"))
        d.click("Back", exact = true); d.waitFor("Total value")
    }

    @Test
    fun buyBtcFromTheDrawerAndTheAddressBookClosesTheDrawer() {
        val d = AppDriver.launch().createWallet()
        d.openSettings().click("Buy BTC", exact = true)
        d.waitFor("Send link")
        assertFalse(d.has("Network", exact = true))
        // The same Buy BTC row is also on the Address book page, and it closes the drawer from
        // there too.
        d.openSettings("Address book").click("Buy BTC", exact = true)
        d.waitFor("Send link")
        assertFalse(d.has("Address book", exact = true))
    }

    @Test
    fun aTabTapClosesTheCardIntroAndBuyBtcAndTakesHomeBackToItsDashboard() {
        val d = AppDriver.launch().createWallet()
        d.openSettings().click("Your debit card"); d.waitFor("Spend your bitcoin anywhere")
        d.click("Swap", exact = true)
        assertFalse(d.has("Spend your bitcoin anywhere"))
        // The Swap tab shows its "You pay" field in place of the card intro.
        assertTrue(d.has("You pay", exact = true))
        d.openSettings().click("Buy BTC", exact = true); d.waitFor("Send link")
        d.click("Home", exact = true)
        assertFalse(d.has("Send link"))
        // Going through Send and Activity before Home checks that Home still opens on its
        // dashboard.
        d.click("Send", exact = true); d.click("Activity", exact = true); d.click("Home", exact = true)
        assertTrue(d.has("Total value", exact = true))
    }

    @Test
    fun hideBalancesHidesAndShowsTheOpenHome() {
        val d = AppDriver.launch().createWallet()
        d.openSettings("Wallet").click("Hide balances", exact = true)
        // Hidden balances show as five dots; the second tap on the same row brings the amounts
        // back.
        assertTrue(d.has("•••••", exact = true))
        d.click("Hide balances", exact = true)
        assertFalse(d.has("•••••", exact = true))
    }

    @Test
    fun accountChosenInWalletsIsTheOneReceiveShows() {
        val d = AppDriver.launch().createWallet()
        d.openSettings("Wallets").click("Edit", exact = true)
        d.click("Add account"); d.click("Account 2", exact = true); d.click("Save", exact = true)
        d.click("Close", exact = true)
        d.click("Receive", exact = true); d.advance(1000)
        // "Account 2" is index 1, because deriveAddressesAtIndex counts from zero. The test
        // derives index 1 from the wallet's own phrase on mainnet and expects that taproot address
        // on Receive.
        val account2 = deriveAddressesAtIndex(d.phrase.joinToString(" "), FfiNetwork.MAINNET, 1u).taproot
        assertEquals(account2, d.textOf(d.after("Taproot", 1)))
    }

    @Test
    fun backgroundServiceToggleStopsAndStartsTheService() {
        val d = AppDriver.launch().createWallet()
        val services = shadowOf(d.activity.application)
        val service = DalbenoForegroundService::class.java.name
        // Drains the shadow's stopped-service queue into class names; each call leaves the queue
        // empty.
        fun stopped() = generateSequence { services.nextStoppedService }.map { it.component?.className }.toList()
        d.openSettings("Notifications")
        // Draining the stops and clearing the starts first throws away what the launch recorded,
        // so the checks see only what the toggle does.
        stopped(); services.clearStartedServices()
        d.click("Background service", exact = true)
        assertTrue(service in stopped())
        d.click("Background service", exact = true)
        // The second tap starts the service again, which shows up among all the starts recorded
        // since the clear.
        assertTrue(service in services.allStartedServices.map { it.component?.className })
    }
}
