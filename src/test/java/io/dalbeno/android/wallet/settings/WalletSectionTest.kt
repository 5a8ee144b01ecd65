package io.dalbeno.android.wallet.settings

import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.wallet.HidePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletSectionTest {
    @Test
    fun driveBackupAndARestoreThatNeedsTheBackupPassword() {
        val d = AppDriver.launch().createWallet()
        val ctx = d.activity
        val first = KeyringStore.activeId(ctx)
        d.page("Wallet").click("Back up My Wallet")
        d.type("drive backup 1", "drive backup 1")
        d.click("Back up", exact = true)
        d.waitFor("Enter this code:", 40)
        d.advance(6000) // the user approves the code on another device; the app polls after the interval
        d.waitFor("My Wallet is backed up to Google Drive.", 100)
        d.click("Done", exact = true)
        d.click("Back", exact = true)

        fun restore(password: String) {
            d.click("Wallets", exact = true); d.click("Restore from Google Drive")
            d.waitFor("Choose a backup", 100) // the Drive sign-in is kept: no second device code
            d.clickLast("My Wallet")
            d.type(password)
            d.click("Restore", exact = true)
            d.advance(1000)
        }
        restore("not the password")
        d.waitFor("Restore failed", 40)
        assertEquals(1, KeyringStore.list(ctx).size)
        d.clickLast("Close"); d.click("Back", exact = true)
        restore("drive backup 1")
        assertEquals(2, KeyringStore.list(ctx).size)
        assertNotEquals(first, KeyringStore.activeId(ctx))
    }

    @Test
    fun utxoHealthHideBalancesAndWipe() {
        val d = AppDriver.launch().createWallet().fundOnDevnet()
        d.page("Wallet").waitFor("none holding more than one alkane", 40)
        d.click("Hide balances", exact = true)
        assertTrue(HidePrefs.isHidden(d.activity))
        val again = d.relaunch()
        again.waitFor("•••••", 40)

        again.page("Wallet").click("Erase this device")
        again.click("Erase", exact = true)
        again.waitFor("Create New Bitcoin Wallet", 100)
        assertEquals(emptyList<Any>(), KeyringStore.list(again.activity))
    }
}
