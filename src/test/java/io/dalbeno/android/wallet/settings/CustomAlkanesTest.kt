/*
 * Drives Settings › Custom alkanes on devnet from a fresh wallet. A malformed id leaves the lookup
 * disabled, an id the chain lacks shows Lookup failed, and 2:0 is found, added and then removed
 * after a confirm dialog. The dialogs' buttons carry no text, so unlabelled() and clickUnlabelled
 * reach them by their position from the end of the tree. Once DIESEL is listed, a native-graphics
 * screenshot is read back to check the colour painted beside Add and Remove.
 */
package io.dalbeno.android.wallet.settings

import io.dalbeno.android.testing.AppDriver
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Settings › Custom alkanes: its Add button and each row's Remove button (screenshot: target/custom-alkanes.png). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomAlkanesTest {
    @After fun close() = closeApps()

    /** The placeholder colour the button shows beside its [word]. */
    private fun AppDriver.artBeside(word: String, shot: java.awt.image.BufferedImage) =
        find(word, exact = true).boundsInWindow.let { shot.getRGB(it.left.toInt() - 6, it.center.y.toInt()) and 0xFFFFFF }

    @Test
    fun customAlkanesAddByIdAfterALookupAndRemove() {
        val d = launchApp().createWallet()
        d.page("Network").click("Devnet", exact = true)
        d.page("Network").waitFor("Devnet ready", 100)
        d.click("Faucet DIESEL"); d.advance(500)
        d.click("Back", exact = true)

        d.click("Custom alkanes", exact = true)
        d.click("Add", exact = true)
        d.type("2-0")
        assertFalse(d.unlabelled().last().isEnabled()) // not a block:tx id: no lookup
        d.type("9:9")
        // With the single unlabelled button counted from the end, this is the dialog's lookup
        // button, now enabled for a block:tx id.
        d.clickUnlabelled(); d.advance(500)
        d.waitFor("Lookup failed.")
        // Two from the end, the button before the dialog's confirm.
        d.clickUnlabelled(2) // cancel

        d.click("Add", exact = true)
        d.type("2:0")
        d.clickUnlabelled(); d.advance(500) // look it up
        d.waitFor("Diesel")
        d.clickUnlabelled(); d.advance(500) // add
        d.waitFor("DIESEL")
        val shot = ImageIO.read(d.screenshot(File("target/custom-alkanes.png")))
        // The pixel is sampled 6 px left of the label at its vertical centre, and the alpha byte
        // is masked off with 0xFFFFFF, so only RGB is compared.
        assertEquals(0xA7C6DC, d.artBeside("Add", shot))
        assertEquals(0xB3261E, d.artBeside("Remove", shot))
        d.click("Remove", exact = true)
        d.waitFor("Remove DIESEL from your list?")
        d.clickUnlabelled(); d.advance(500)
        d.waitFor("No custom alkanes yet.")
    }
}
