package io.dalbeno.android.wallet.settings

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.dalbeno.android.wallet.FeaturedArticle
import io.dalbeno.android.wallet.FeaturedArticleLoader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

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

    @Test
    fun homesNewsLinkOpensItsArticleAndAnUnknownSlugStaysOnTheReadersNotFoundState() {
        val d = launchApp().createWallet()
        d.click(d.waitFor("Reading the fee market", 100)) // the news feed's newest article, on home
        d.waitFor("Why fees move", 100)
        d.back(); d.waitFor("Where block space goes", 100)
        d.click("Back", exact = true); d.waitFor("Total value")
        // A news link to an article the service doesn't have (404): the reader drops its spinner for the failure text, no article shows.
        FeaturedArticleLoader.article.value = FeaturedArticle("retired-post", "Retired post", null, null, null, null)
        // The spinner turns while the article loads: from here frames follow the clock, one per 16 ms.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        d.click(d.waitFor("Retired post"))
        d.advance(3000)
        d.waitFor("Could not load the article.", 100)
        assertFalse(d.nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate })
        assertFalse(d.has("Where block space goes") || d.has("Retired post"))
        d.back(); d.waitFor("Where block space goes", 100)
    }
}
