package io.dalbeno.android.wallet.settings

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings › Updates reads the article service (its stand-in, stubs/articles) at the app's own URLs. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    @After fun close() = closeApps()

    @Test
    fun updatesListsTheArticlesAndOpensOneWithItsChart() {
        val d = launchApp().createWallet()
        d.page("Updates").waitFor("Reading the fee market", 100)
        listOf("Guides · Mar 4 · 1 min", "Alkanes on devnet", "Devnet · Feb 11 · 1 min", "Where block space goes")
            .forEach { assertTrue(it, d.has(it, exact = true)) }
        d.click("Reading the fee market")
        d.waitFor("Why fees move", 100)
        d.waitFor("Median sat/vB", 100) // the chart's legend, drawn once its data has loaded
        listOf("four million weight units", "Batch payments into one transaction", "Median fee rate")
            .forEach { assertTrue(it, d.has(it)) }
        assertFalse(d.has("Chart unavailable"))
        d.back()
        d.waitFor("Where block space goes")
        assertFalse(d.has("Why fees move"))
    }
}
