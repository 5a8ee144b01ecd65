package io.dalbeno.android.wallet.settings

import android.app.Activity
import android.app.KeyguardManager
import android.view.WindowManager
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uniffi.dalbeno_wallet_ffi.openKeystore

@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    @Test
    fun pinIsSetOnlyWhenBothEntriesMatchAndCanBeRemoved() {
        val d = AppDriver.launch().createWallet()
        d.page("Security").click("Set a PIN")
        d.setText(0, "123456"); d.click("CONTINUE", exact = true)
        d.setText(0, "654321"); d.click("SAVE", exact = true)
        d.waitFor("PINs don't match")
        assertFalse(PinStore.isSet(d.activity))
        d.setText(0, "123456"); d.click("SAVE", exact = true)
        d.waitFor("PIN is set", 40)
        assertTrue(PinStore.isSet(d.activity))
        d.click("Remove PIN"); d.click("Remove", exact = true)
        d.waitFor("No PIN set")
        assertFalse(PinStore.isSet(d.activity))
    }

    @Test
    fun recoveryPasswordChangeNeedsTheCurrentOne() {
        val d = AppDriver.launch().createWallet()
        d.page("Security")
        fun change(old: String, new: String?) {
            d.click("Change recovery password"); d.advance(500)
            d.type(old); d.clickLast("Continue"); d.advance(500)
            if (new == null) return
            d.type(new, new); d.click("Save", exact = true)
            d.waitFor("Recovery password saved", 40)
        }
        change("not my password", null)
        d.waitFor("Confirmation failed.")
        d.click("Cancel", exact = true)
        change(AppDriver.PASSWORD, "a new password 7")
        change(AppDriver.PASSWORD, null) // the old one no longer opens the recovery file
        d.waitFor("Confirmation failed.")
        d.click("Cancel", exact = true)
        change("a new password 7", "a third password")
    }

    @Test
    fun revealExportAndScreenshotSettings() {
        val d = AppDriver.launch().createWallet()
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
        assertEquals(d.phrase.joinToString(" "), openKeystore(json, "ten chars or more"))
        d.clickLast("Close")

        val secure = { d.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE }
        assertNotEquals(0, secure())
        d.click("Allow screenshots")
        assertEquals(0, secure())
    }

    @Test
    fun revealIsRefusedWhenTheScreenLockIsNotConfirmed() {
        val d = AppDriver.launch().createWallet()
        shadowOf(d.activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        d.page("Security").click("Show recovery phrase")
        d.advance(500)
        val req = shadowOf(d.activity).nextStartedActivityForResult
        shadowOf(d.activity).receiveResult(req.intent, Activity.RESULT_CANCELED, null)
        d.waitFor("Confirmation failed.", 40)
        assertFalse(d.has("Tap to reveal"))
    }
}
