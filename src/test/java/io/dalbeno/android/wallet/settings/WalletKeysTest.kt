/*
 * Exercises the wallet's keys and the guards around them. This covers adding, switching, editing
 * and removing keyring entries, importing from a keystore file or a private key, the PIN, the
 * recovery password, revealing and exporting the phrase, the screenshot flag, Drive backup and
 * restore, hidden balances and erasing the device. Each test starts from one fresh wallet and
 * checks the outcome in KeyringStore, PinStore, HidePrefs or the window flags as well as on
 * screen. File picking and screen-lock confirmation go through Robolectric's shadow activity,
 * which answers the intent the app started with a result the test chooses.
 */
package io.dalbeno.android.wallet.settings

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.wallet.HidePrefs
import java.io.File
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.ScriptType
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.params.MainNetParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uniffi.dalbeno_wallet_ffi.openKeystore

/** Settings › Wallets, Security and Wallet: the wallet's keys, their guards and their backups. */
@RunWith(RobolectricTestRunner::class)
class WalletKeysTest {
    @After fun close() = closeApps()

    /**
     * Eleven words; each test adds a twelfth to make a full-length phrase.
     */
    private val abandon = List(11) { "abandon" }

    @Test
    fun keyringAddByPhraseSwitchEditSubaccountsAndRemove() {
        val d = launchApp().createWallet()
        val ctx = d.activity
        d.page("Wallets").click("Add a wallet")
        d.setText(0, (abandon + "abandon").joinToString(" "))
        d.click("Import", exact = true)
        d.waitFor("Invalid recovery phrase.")
        // A rejected phrase adds no entry, so the keyring still holds only the first wallet.
        assertEquals(1, KeyringStore.list(ctx).size)

        d.click("Add a wallet")
        // The well-known all-abandon phrase ending in about is accepted; field 1 takes the label.
        d.setText(0, (abandon + "about").joinToString(" "))
        d.setText(1, "Second")
        d.click("Import", exact = true)
        d.waitGone("Import")
        // An imported wallet becomes the active one.
        assertEquals("Second", KeyringStore.activeEntry(ctx)?.label)

        d.click("My Wallet", exact = true)
        d.advance(1000)
        // Tapping the first wallet's label makes it active again.
        assertEquals("My Wallet", KeyringStore.activeEntry(ctx)?.label)

        // The second row's Edit, for the imported wallet, which is renamed Savings below.
        d.click(d.findAll("Edit", exact = true)[1])
        d.setText(0, "Savings")
        d.click("Add account")
        d.click("Account 2", exact = true)
        d.click("Save", exact = true)
        val saved = KeyringStore.list(ctx).single { it.label == "Savings" }
        assertEquals(listOf("Account 1", "Account 2"), saved.subaccounts.map { it.label })
        // Choosing Account 2 before Save makes it active: index 1, counting from zero.
        assertEquals(1, saved.activeSubaccountIdx)

        d.click(d.findAll("Edit", exact = true)[1])
        d.click("Remove wallet")
        d.clickLast("Remove") // the confirm dialog's, not a subaccount's
        d.waitGone("Remove wallet")
        assertEquals(listOf("My Wallet"), KeyringStore.list(ctx).map { it.label })
        assertFalse(d.has("Savings"))
    }

    @Test
    fun keystoreFileNeedsItsPasswordAndAPrivateKeyImportRefusesABadKey() {
        val d = launchApp().createWallet()
        val ctx = d.activity
        // The exported JSON is written to the cache and serves as the file the picker returns.
        val json = d.exportKeystore("export password 1")
        val file = File(ctx.cacheDir, "backup.json").apply { writeText(json) }
        d.clickLast("Close"); d.click("Back", exact = true)

        fun pickAndImport(password: String) {
            d.click("Wallets", exact = true)
            d.click("Add a wallet"); d.click("Keystore file", exact = true); d.click("Choose a file")
            // The picker request must be a GET_CONTENT intent; the test answers it with the file's
            // Uri, as if the user had chosen it.
            val req = shadowOf(d.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
            shadowOf(d.activity).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            d.settle()
            // Once the file is loaded, field 1 holds the password.
            d.setText(1, password)
            d.click("Decrypt and import")
            d.waitGone("Decrypt and import")
        }
        pickAndImport("not the password")
        // A wrong password imports nothing.
        assertEquals(1, KeyringStore.list(ctx).size)
        d.click("Back", exact = true)
        pickAndImport("export password 1")
        // The right password adds the wallet, making two entries.
        assertEquals(2, KeyringStore.list(ctx).size)

        d.click("Import a private key")
        d.setText(0, "5Hnot-a-key")
        assertTrue(runCatching { d.click("Import", exact = true) }.isFailure) // refused: no address, no import
        val key = ECKey()
        // A valid mainnet WIF; the form shows its P2WPKH address before Import, which proves the
        // key was read.
        d.setText(0, key.getPrivateKeyAsWiF(MainNetParams.get()))
        d.waitFor(key.toAddress(ScriptType.P2WPKH, BitcoinNetwork.MAINNET).toString())
        d.setText(1, "Paper key")
        d.click("Import", exact = true)
        d.waitFor("Paper key", 40)
        // The entry is stored as a private-key wallet.
        assertEquals(KeyringStore.WalletKind.PRIVATE_KEY, KeyringStore.list(ctx).single { it.label == "Paper key" }.kind)
    }

    @Test
    fun pinIsSetOnlyWhenBothEntriesMatchAndCanBeRemoved() {
        val d = launchApp().createWallet()
        d.page("Security").click("Set a PIN")
        d.setText(0, "123456"); d.click("CONTINUE", exact = true)
        d.setText(0, "654321"); d.click("SAVE", exact = true)
        // A first entry followed by a mismatching confirmation gives an error and stores no PIN.
        d.waitFor("PINs don't match")
        assertFalse(PinStore.isSet(d.activity))
        // The confirmation step stays open, so typing the matching PIN and saving sets it.
        d.setText(0, "123456"); d.click("SAVE", exact = true)
        d.waitFor("PIN is set", 40)
        assertTrue(PinStore.isSet(d.activity))
        d.click("Remove PIN"); d.click("Remove", exact = true)
        d.waitFor("No PIN set")
        assertFalse(PinStore.isSet(d.activity))
    }

    @Test
    fun recoveryPasswordChangeNeedsTheCurrentPassword() {
        val d = launchApp().createWallet()
        d.page("Security")
        // A null new means the current password should be refused: wait for the error and cancel.
        // Otherwise type the new password twice and save.
        fun change(old: String, new: String?) {
            d.click("Change recovery password"); d.advance(500)
            d.waitFor("Continue", 40)
            d.type(old); d.clickLast("Continue")
            if (new == null) { d.waitFor("Confirmation failed.", 100); d.click("Cancel", exact = true); return }
            d.waitFor("Confirm password", 100)
            d.type(new, new); d.click("Save", exact = true)
            d.waitFor("Recovery password saved", 100)
        }
        change("not my password", null)
        change(AppDriver.PASSWORD, "a new password 7")
        change(AppDriver.PASSWORD, null) // the old one no longer opens the recovery file
        // The new password now works, and the change succeeds.
        change("a new password 7", "a third password")
        d.advance(4000) // lets the last toast time out
    }

    @Test
    fun revealExportAndScreenshotSettings() {
        val d = launchApp().createWallet()
        d.page("Security").click("Show recovery phrase")
        d.click("Continue", exact = true)
        d.click("Tap to reveal")
        d.waitFor(d.phrase.joinToString(" "))
        d.clickLast("Close")

        d.click("Export keystore", exact = true); d.click("Continue", exact = true)
        d.type("too short")
        assertTrue(runCatching { d.click("Export", exact = true) }.isFailure) // under 10 characters
        d.clickLast("Close")
        val json = d.exportKeystore("ten chars or more")
        // The core's openKeystore turns the JSON and its password back into the same phrase.
        assertEquals(d.phrase.joinToString(" "), openKeystore(json, "ten chars or more"))
        d.clickLast("Close")

        val secure = { d.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE }
        // Screenshots start blocked through FLAG_SECURE.
        assertNotEquals(0, secure())
        d.click("Allow screenshots")
        // Allow screenshots clears the flag.
        assertEquals(0, secure())
    }

    @Test
    fun revealIsRefusedWhenTheScreenLockIsNotConfirmed() {
        val d = launchApp().createWallet()
        // On a secured device, reveal first asks for the screen lock, and that request is answered
        // as cancelled.
        shadowOf(d.activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        d.page("Security").click("Show recovery phrase")
        d.advance(500)
        val req = shadowOf(d.activity).nextStartedActivityForResult
        shadowOf(d.activity).receiveResult(req.intent, Activity.RESULT_CANCELED, null)
        d.waitFor("Confirmation failed.", 40)
        assertFalse(d.has("Tap to reveal"))
    }

    @Test
    fun driveBackupAndARestoreThatNeedsTheBackupPassword() {
        val d = launchApp().createWallet()
        val ctx = d.activity
        // The starting wallet's id, used to show that the restore switches away from it.
        val first = KeyringStore.activeId(ctx)
        d.page("Wallet").click("Back up My Wallet")
        d.type("drive backup 1", "drive backup 1")
        d.click("Back up", exact = true)
        d.advance(6000) // the device-code sign-in: the user approves the code on another device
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
        // A wrong backup password leaves a single entry.
        assertEquals(1, KeyringStore.list(ctx).size)
        d.clickLast("Close"); d.click("Back", exact = true)
        restore("drive backup 1")
        assertEquals(2, KeyringStore.list(ctx).size)
        // The restored wallet is added and made active.
        assertNotEquals(first, KeyringStore.activeId(ctx))
    }

    @Test
    fun utxoHealthHideBalancesAndWipe() {
        val d = launchApp().createWallet().fundOnDevnet()
        d.page("Wallet").waitFor("none holding more than one alkane", 40)
        d.click("Hide balances", exact = true)
        // Hide balances is stored, so the relaunched app shows masked amounts.
        assertTrue(HidePrefs.isHidden(d.activity))
        val again = d.restart()
        again.waitFor("•••••", 40)

        again.page("Wallet").click("Erase this device")
        again.click("Erase", exact = true)
        again.waitFor("Create New Bitcoin Wallet", 100)
        // Erasing returns to wallet creation and leaves the keyring empty.
        assertEquals(emptyList<Any>(), KeyringStore.list(again.activity))
    }
}
