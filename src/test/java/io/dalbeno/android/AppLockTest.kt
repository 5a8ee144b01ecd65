package io.dalbeno.android

import io.dalbeno.android.security.LockGate
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.testing.AppDriver
import java.security.KeyStore
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** Auto-lock after 30 s in the background, the lock screen, the app PIN's wait after wrong tries, the recovery password. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /** The user leaves the app for [ms] and comes back. */
    private fun AppDriver.away(ms: Long) { controller.pause(); advance(ms); controller.resume(); settle() }

    private fun AppDriver.enterPin(pin: String, expect: String) { setText(0, pin); click("UNLOCK", exact = true); waitFor(expect, 60) }

    /** Sets the app PIN in Settings › Security; the settings drawer stays open. */
    private fun AppDriver.setPin(pin: String) = apply {
        openSettings("Security").click("Set a PIN")
        setText(0, pin); click("CONTINUE", exact = true)
        setText(0, pin); click("SAVE", exact = true)
        waitFor("PIN is set", 40)
        // The lock screens animate without end: from here frames follow the clock, one per 16 ms.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @Test
    fun thirtySecondsAwayLocksThenLockScreenPinWaitsAfterThreeMissesAndThePasswordUnlocks() {
        val d = AppDriver.launch().createWallet().setPin("123456")
        d.away(10_000) // a short absence keeps the app as it was: the settings drawer is still open
        assertTrue(d.has("Close", exact = true))
        d.away(30_000) // the lock runs the unlock again (no screen lock here), which leaves the drawer's page
        d.waitFor("Total value", 100)
        assertFalse(d.has("Close", exact = true))
        assertFalse(LockGate.lockRequested.value)

        // The device loses the wallet's sealing key (as when the screen lock is removed): after an
        // absence of 30 s the sealed phrase no longer opens.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.let { ks ->
            ks.aliases().toList().filter { it.startsWith(Native.WALLET_DEK_ALIAS.substringBeforeLast('.')) }.forEach(ks::deleteEntry)
        }
        d.away(30_000)
        d.waitFor("Wallet locked", 60)
        d.click("Unlock", exact = true)
        d.waitFor("Use PIN", 60)

        d.click("Use PIN", exact = true)
        d.waitFor("Enter PIN")
        d.enterPin("000000", "Incorrect PIN")
        d.enterPin("111111", "Incorrect PIN")
        d.enterPin("222222", "Too many tries. Wait 30 s.")
        d.enterPin("123456", "Too many tries. Wait") // the right PIN is not even checked during the wait
        d.advance(30_000)
        d.setText(0, "123456"); d.click("UNLOCK", exact = true)
        d.waitFor("Use password", 60) // the PIN passed; the phrase still needs its key
        assertFalse(PinStore.isLockedOut(d.activity))

        d.click("Use password", exact = true)
        d.waitFor("Unlock with password")
        fun unlockWith(pw: String) {
            // The field and its button come back once the previous try has ended (it runs off the main thread).
            repeat(200) { if (d.fields().isEmpty() || !d.has("UNLOCK", exact = true)) { Thread.sleep(20); d.advance(100) } }
            d.setText(d.fields().last(), pw); d.click(d.findAll("UNLOCK", exact = true).last()); d.advance(2000)
        }
        unlockWith("not the password")
        assertFalse(d.has("Total value"))
        unlockWith(AppDriver.PASSWORD)
        d.waitFor("Total value", 100)
    }
}
