/*
 * Drives the app from a fresh install and checks each way into a wallet: the start screen's three
 * choices, creating a wallet, importing a typed phrase or a password-sealed keystore JSON, and
 * migrating an old keystore file found on first launch. Each flow ends on the home screen, which
 * shows "Total value". The helpers read the shown recovery phrase back and finish the password
 * step that both import paths share. Files in the app's files directory are written or deleted
 * before a launch, so the next launch takes the matching unlock path.
 */
package io.dalbeno.android.onboarding

import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uniffi.dalbeno_wallet_ffi.sealPhrase

/** Onboarding from the start: the first screen, create, import, restore, migrate; the unlock on the next launch. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Eleven "abandon" plus "about" make a twelve-word phrase the import accepts; both the typed
     * import and the sealed import use it.
     */
    private val abandon = List(11) { "abandon" } + "about"
    /**
     * For each label "1" to "12", takes the text right after that label's first exact match; texts
     * ["1", "abandon", "2", "abandon", …] give "abandon" twelve times.
     */
    private fun AppDriver.shownPhrase() = texts().let { t -> (1..12).map { t[t.indexOf("$it") + 1] } }
    /**
     * Finishes onboarding after the phrase screen: it confirms the phrase was saved, types
     * AppDriver.PASSWORD into both fields and waits for home.
     */
    private fun AppDriver.setPassword() { click("I have saved my recovery phrase"); click("Continue")
        setText(0, AppDriver.PASSWORD); setText(1, AppDriver.PASSWORD); click("Continue"); waitFor("Total value", 100) }

    /**
     * Counts distinct pixel colours on an 8-pixel grid; a 1080×1920 shot gives 135×240 samples,
     * and more than 3 colours means more than a flat frame was drawn.
     */
    private fun colours(png: File) = javax.imageio.ImageIO.read(png).let { img ->
        (0 until img.width step 8).flatMap { x -> (0 until img.height step 8).map { y -> img.getRGB(x, y) } }.toSet().size
    }

    @Test
    fun firstRunOpensTheStartAndRestoreIsNotThereYet() {
        val d = AppDriver.launch()
        listOf("Create New Bitcoin Wallet", "Import Existing Bitcoin Wallet", "Restore from Bitcoin").forEach { assertTrue(it, d.has(it)) }
        d.click("Restore from Bitcoin")
        d.waitFor("Coming soon")
        assertTrue(d.has("Create New Bitcoin Wallet"))
    }

    /** Also the start's and home's screenshots (target/onboarding-start.png, target/onboarding-home.png). */
    @Test
    fun createWalletThenTheNextLaunchUnlocksIt() {
        val d = AppDriver.launch()
        val resKey = Regex("^[a-z0-9]+(_[a-z0-9]+)+$") // a raw string name shown instead of its text
        // A single word such as "Send" never matches, because the pattern needs an underscore
        // between lowercase parts.
        assertTrue(d.texts().none(resKey::matches))
        assertTrue(d.has("Dalbeno", exact = true)) // the wordmark image
        assertTrue(colours(d.screenshot(File("target/onboarding-start.png"))) > 3)
        d.createWallet()
        assertEquals(12, d.phrase.size)
        listOf("Total value", "Receive", "Send", "Home", "Activity").forEach { assertTrue(it, d.has(it, exact = true)) }
        assertTrue(d.texts().none(resKey::matches))
        assertTrue(colours(d.screenshot(File("target/onboarding-home.png"))) > 3)
        // The relaunch must go straight to home, not back to the start screen.
        val again = d.relaunch()
        again.waitFor("Total value", 100)
        assertFalse(again.has("Create New Bitcoin Wallet"))
    }

    @Test
    fun aWalletWithoutARecoveryCopyAsksForARecoveryPasswordOnUnlock() {
        val d = AppDriver.launch().createWallet()
        val copy = File(d.activity.filesDir, "dalbeno-recovery.json")
        // delete() returns true only if the copy existed, so this also checks that creating the
        // wallet wrote it.
        assertTrue(copy.delete())
        val again = d.relaunch()
        again.waitFor("Set a recovery password", 60)
        again.setText(0, "new pw 12345"); again.setText(1, "new pw 12345"); again.click("Continue")
        again.waitFor("Total value", 100)
        assertTrue(copy.isFile)
        assertEquals(d.phrase.joinToString(" "), uniffi.dalbeno_wallet_ffi.openKeystore(copy.readText(), "new pw 12345"))
    }

    @Test
    fun importRefusesAnUnknownWordAndImportsAValidPhrase() {
        val d = AppDriver.launch()
        d.click("Import Existing Bitcoin Wallet")
        // Only the last word is changed, so the error must name word 12.
        d.setText(0, (abandon.dropLast(1) + "abandonx").joinToString(" "))
        d.waitFor("Word 12 (\"abandonx\") is not in the word list.")
        d.setText(0, abandon.joinToString(" "))
        d.waitFor("Looks good")
        d.click("CONTINUE", exact = true)
        assertEquals(abandon, d.shownPhrase())
        d.setPassword()
    }

    @Test
    fun importKeystoreJsonNeedsItsPassword() {
        // A keystore JSON sealed by the wallet library with "keystore pw 1".
        val json = sealPhrase(abandon.joinToString(" "), "keystore pw 1")
        val d = AppDriver.launch()
        d.click("Import Existing Bitcoin Wallet")
        d.setText(0, json)
        d.setText(1, "wrong pw")
        d.click("DECRYPT", exact = true)
        // A wrong password leaves the decrypt form up and never reaches the phrase screen.
        assertTrue(d.has("Keystore password")); assertFalse(d.has("I have saved my recovery phrase"))
        d.setText(1, "keystore pw 1")
        d.click("DECRYPT", exact = true)
        assertEquals(abandon, d.shownPhrase())
        d.setPassword()
    }

    @Test
    fun legacyKeystoreIsMigratedWithItsPassword() {
        val json = sealPhrase(abandon.joinToString(" "), "legacy pw 1")
        // Written before the launch, so the app meets the old file on its first start and asks for
        // its passphrase; once unlocked, the file must be gone.
        val legacy = File(RuntimeEnvironment.getApplication().filesDir, "dalbeno-keystore.json").apply { writeText(json) }
        val d = AppDriver.launch()
        d.waitFor("Enter your passphrase to unlock")
        d.setText(0, "wrong pw"); d.click("Unlock", exact = true)
        d.waitFor("Incorrect passphrase.", 60)
        d.setText(0, "legacy pw 1"); d.click("Unlock", exact = true)
        d.waitFor("Total value", 100)
        assertFalse(legacy.exists())
    }
}
