/*
 * Launches the app and checks its start-up as it runs through the core: the crash outbox exists,
 * the integrity verdict is set, the tunnel probe answers, the window is secure and the log is
 * clean. Then a changed verdict replaces the start screen.
 */
package io.dalbeno.android

import android.view.WindowManager
import io.dalbeno.android.security.IntegrityState
import io.dalbeno.android.testing.AppDriver
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import uniffi.dalbeno_wallet_ffi.probeTunnel

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Test
    fun launchRunsItsStepsThroughTheCoreAndATamperedVerdictBlocksTheApp() {
        val d = AppDriver.launch()
        d.waitFor("Create New Bitcoin Wallet")
        val act = d.activity
        // The core's crash hooks made their outbox; initApp without an expected hash measures "Unattested".
        assertTrue(File(act.filesDir, "crashes").isDirectory)
        assertEquals("Unattested", IntegrityState.verdict.value)
        assertEquals("in-process:mainnet", runBlocking { probeTunnel() }.endpoint)
        // FLAG_SECURE must be set on the window, so masking the flags with it must give a non-zero
        // value.
        assertNotEquals(0, act.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        // No start-up step failed (each logs under DalbenoApp when it does), and no native call panicked.
        Thread.sleep(200); d.settle()
        // Any log under the DalbenoApp tag counts as a failed step, and the expected list is
        // empty.
        val failed = ShadowLog.getLogs().filter { it.tag == "DalbenoApp" || it.msg.orEmpty().contains("stand-in") }
        assertEquals(emptyList<String>(), failed.map { it.msg })

        // Setting the verdict while running is enough: the screen reacts without a relaunch and
        // drops the start screen.
        IntegrityState.set("Tampered")
        d.waitFor(act.getString(R.string.integrity_tampered_banner_title))
        assertFalse(d.has("Create New Bitcoin Wallet"))
    }
}
