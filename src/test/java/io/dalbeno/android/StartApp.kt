package io.dalbeno.android

import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: Robolectric creates DalbenoApp and launches MainActivity from its launcher intent;
 * once it settles, what it shows is written as a PNG (target/start.png, or -Dstart.png=<path>).
 * On a fresh install that is the onboarding start screen (first run: the start destination).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val d = AppDriver.launch()
        val png = d.screenshot(File(System.getProperty("start.png") ?: "target/start.png"))
        println("start screen: ${png.absolutePath}  ${d.texts()}")
        listOf("Create New Bitcoin Wallet", "Import Existing Bitcoin Wallet", "Restore from Bitcoin").forEach { assertTrue(it, d.has(it)) }
    }
}
