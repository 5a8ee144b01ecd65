package io.dalbeno.android.wallet.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.crypto.ECKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyringTest {
    private val abandon = List(11) { "abandon" }

    @Test
    fun addByPhraseSwitchEditSubaccountsAndRemove() {
        val d = AppDriver.launch().createWallet()
        val ctx = d.activity
        d.page("Wallets").click("Add a wallet")
        d.setText(0, (abandon + "abandon").joinToString(" "))
        d.click("Import", exact = true)
        d.waitFor("Invalid recovery phrase.")
        assertEquals(1, KeyringStore.list(ctx).size)

        d.click("Add a wallet")
        d.setText(0, (abandon + "about").joinToString(" "))
        d.setText(1, "Second")
        d.click("Import", exact = true)
        d.waitFor("Second")
        assertEquals("Second", KeyringStore.activeEntry(ctx)?.label)

        d.click("My Wallet", exact = true)
        d.advance(1000)
        assertEquals("My Wallet", KeyringStore.activeEntry(ctx)?.label)

        d.click(d.findAll("Edit", exact = true)[1])
        d.setText(0, "Savings")
        d.click("Add account")
        d.click("Account 2", exact = true)
        d.click("Save", exact = true)
        val saved = KeyringStore.list(ctx).single { it.label == "Savings" }
        assertEquals(listOf("Account 1", "Account 2"), saved.subaccounts.map { it.label })
        assertEquals(1, saved.activeSubaccountIdx)

        d.click(d.findAll("Edit", exact = true)[1])
        d.click("Remove wallet")
        d.click("Remove", exact = true)
        d.advance(1000)
        assertEquals(listOf("My Wallet"), KeyringStore.list(ctx).map { it.label })
        assertFalse(d.has("Savings"))
    }

    @Test
    fun keystoreFileNeedsItsPasswordAndAPrivateKeyImportRefusesABadKey() {
        val d = AppDriver.launch().createWallet()
        val ctx = d.activity
        val json = d.exportKeystore("export password 1")
        val file = File(ctx.cacheDir, "backup.json").apply { writeText(json) }
        d.clickLast("Close"); d.click("Back", exact = true)

        fun pickAndImport(password: String) {
            d.click("Wallets", exact = true)
            d.click("Add a wallet"); d.click("Keystore file", exact = true); d.click("Choose a file")
            val req = shadowOf(d.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
            shadowOf(d.activity).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            d.settle()
            d.setText(1, password)
            d.click("Decrypt and import")
            d.advance(1000)
        }
        pickAndImport("not the password")
        assertEquals(1, KeyringStore.list(ctx).size)
        d.click("Back", exact = true)
        pickAndImport("export password 1")
        d.waitFor("Imported keystore")
        assertEquals(2, KeyringStore.list(ctx).size)

        d.click("Import a private key")
        d.setText(0, "5Hnot-a-key")
        assertTrue(runCatching { d.click("Import", exact = true) }.isFailure) // refused: no address, no import
        val key = ECKey()
        d.setText(0, key.getPrivateKeyAsWiF(org.bitcoinj.params.MainNetParams.get()))
        d.waitFor(key.toAddress(org.bitcoinj.base.ScriptType.P2WPKH, BitcoinNetwork.MAINNET).toString())
        d.setText(1, "Paper key")
        d.click("Import", exact = true)
        d.waitFor("Paper key", 40)
        assertEquals(KeyringStore.WalletKind.PRIVATE_KEY, KeyringStore.list(ctx).single { it.label == "Paper key" }.kind)
    }
}
