/*
 * Shows a feed of featured articles and a reader for one article, switching between them with a
 * single piece of state, the selected slug (null shows the list, any other value shows that
 * article). The article list is fetched once when the screen enters composition and is shared by
 * the list view and the reader's footer, which uses it for the Previous/Next chips and the related
 * entries. The reader fetches the full article again each time the slug changes and hands it to
 * ArticleView together with a header and a footer. The top-bar arrow, system back and the header
 * link each clear the selection, so leaving the screen through the top-bar arrow or system back
 * always goes through the list first.
 */
package io.dalbeno.android.wallet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import io.dalbeno.android.R
import io.dalbeno.android.ui.LocalBottomBarInset
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.chipStrong

@Composable
fun UpdatesScreen(onBack: () -> Unit, initialUrl: String? = null) {
    // A news deep link carries the article's absolute URL
    // (`.../articles/{slug}`); reduce it to the bare slug.
    val initialSlug = initialUrl?.substringAfterLast('/')?.takeIf { it.isNotBlank() && it != "articles" }
    // Starting from the deep-link slug opens the reader directly. For example,
    // ".../articles/my-post" becomes "my-post", while a URL ending in "/articles" or in a trailing
    // slash yields "articles" or "", which are filtered to null and show the list.
    var selected by remember { mutableStateOf(initialSlug) }
    // produceState has no keys, so the list loads once per entry into composition. Null means
    // still loading and shows the spinner. Any exception becomes an empty list, so a failed load
    // and an empty feed look the same.
    val articles by produceState<List<FeaturedArticle>?>(initialValue = null) {
        value = runCatching { ArticleLoader.list() }.getOrDefault(emptyList())
    }

    // System back pops the article back to the list before leaving the screen.
    BackHandler(enabled = selected != null) { selected = null }

    Column(Modifier.fillMaxSize()) {
        // Top bar: back arrow (list ↔ article) + big title + source link.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp, end = 24.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Two-step back: from the reader this returns to the list, and only from the list does
            // it call onBack to leave the screen.
            IconButton(
                onClick = { if (selected != null) selected = null else onBack() },
                modifier = Modifier.size(32.dp),
            ) { BackIcon() }
            Spacer(Modifier.width(8.dp))
            // The weight takes all spare width, which pushes the source label to the far end of
            // the row.
            Text(
                stringResource(R.string.updates_title),
                color = textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f),
            )
            // This is plain text with no click handler, unlike the source links in the article
            // footer.
            Text(
                stringResource(R.string.updates_source_link),
                color = textFaded,
                fontSize = 11.sp,
                fontFamily = dalbenoMono,
            )
        }
        HorizontalDivider(color = hairline, thickness = 1.dp)

        // Copying the delegated state into a local val lets the null check smart-cast it for the
        // reader branch.
        val cur = selected
        if (cur == null) {
            ArticleList(articles, onOpen = { slug -> selected = slug })
        } else {
            // Keying on the slug gives each article a fresh composition, so state remembered
            // inside the reader and everything below it is dropped when a pager or related tap
            // switches articles. While the list is still loading, siblings is empty, so the pager
            // and related sections stay hidden.
            key(cur) {
                ArticleReader(
                    slug = cur,
                    siblings = articles ?: emptyList(),
                    onOpenArticle = { slug -> selected = slug },
                    onBackToList = { selected = null },
                )
            }
        }
    }
}

// ---------- list ----------

@Composable
private fun ArticleList(list: List<FeaturedArticle>?, onOpen: (String) -> Unit) {
    // A null list shows the spinner. An empty list renders an empty LazyColumn with no message.
    if (list == null) { CenteredSpinner(); return }
    val bottomInset = LocalBottomBarInset.current
    // The bottom padding adds the bottom-bar inset so the last row can scroll clear of the bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp + bottomInset),
    ) {
        // Each row opens its article by slug. Clipping after the shaped background keeps the click
        // ripple inside the rounded corners.
        items(list) { a ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onOpen(a.slug) }
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A missing or failed cover shows a flat chipStrong block, so every row keeps the
                // same 64dp thumbnail footprint.
                AsyncImage(
                    model = a.coverImage,
                    contentDescription = null,
                    placeholder = ColorPainter(chipStrong),
                    error = ColorPainter(chipStrong),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(64.dp).clip(RoundedCornerShape(6.dp)),
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        a.title,
                        color = textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = dalbenoSans,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The meta line and its spacer are both skipped when it is empty, so the title
                    // sits alone without a trailing gap.
                    if (a.metaLine.isNotEmpty()) {
                        Spacer(Modifier.height(4.dp))
                        Text(a.metaLine, color = textMuted, fontSize = 11.sp, fontFamily = dalbenoSans)
                    }
                }
            }
        }
    }
}

// ---------- reader ----------

@Composable
private fun ArticleReader(
    slug: String,
    siblings: List<FeaturedArticle>,
    onOpenArticle: (String) -> Unit,
    onBackToList: () -> Unit,
) {
    // The load reruns whenever the slug changes. Null shows the spinner while loading; a failed
    // load shows its failure text instead.
    var loadFailed by remember(slug) { mutableStateOf(false) }
    // The load is keyed on the slug, and loadFailed is remembered per slug, so it resets to false
    // for each new article. A thrown exception and a null result are both treated as a failure.
    val full by produceState<ArticleFull?>(null, slug) {
        value = runCatching { ArticleLoader.doc(slug) }.getOrNull()
        loadFailed = value == null
    }
    val f = full
    // There are three outcomes: no document and flagged failed shows the failure text, no document
    // and not failed is still loading and shows the spinner, and anything else renders the
    // article.
    if (f == null) {
        if (loadFailed) {
            Text(
                stringResource(R.string.updates_load_failed),
                color = textMuted,
                fontSize = 13.sp,
                fontFamily = dalbenoSans,
                modifier = Modifier.padding(20.dp),
            )
        } else CenteredSpinner()
        return
    }
    val bottomInset = LocalBottomBarInset.current

    // The header and footer are passed as slots so they scroll together with the body inside
    // ArticleView. The bottom padding adds the bottom-bar inset, as the list does.
    ArticleView(
        doc = f.doc,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp + bottomInset),
        header = { ArticleHeader(f, onBackToList) },
        footer = { ArticleFooter(f, siblings, onOpenArticle) },
    )
}

/**
 * The "‹ Updates" row at the top of the header is a third way back to the list, alongside the
 * top-bar arrow and system back.
 */
@Composable
private fun ArticleHeader(f: ArticleFull, onBackToList: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .clickable(onClick = onBackToList)
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("‹ ", color = frost, fontSize = 13.sp, fontFamily = dalbenoSans)
            Text(
                stringResource(R.string.updates_title),
                color = frost,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = dalbenoSans,
            )
        }
        Spacer(Modifier.height(14.dp))

        // The spacer sits inside the let, so an article without a cover has no extra gap above the
        // title.
        f.coverImage?.let { cover ->
            AsyncImage(
                model = cover,
                contentDescription = null,
                placeholder = ColorPainter(chipStrong),
                error = ColorPainter(chipStrong),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .clip(RoundedCornerShape(10.dp)),
            )
            Spacer(Modifier.height(16.dp))
        }

        Text(
            f.title,
            color = textPrimary,
            fontSize = 25.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = dalbenoSans,
            lineHeight = 31.sp,
        )
        if (f.metaLine.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(f.metaLine, color = textMuted, fontSize = 13.sp, fontFamily = dalbenoSans)
        }
        // Tags scroll sideways in one line instead of wrapping, so a long tag set never pushes the
        // title area taller.
        if (f.tags.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            // Glass tag capsules — horizontally scrollable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                f.tags.forEach { t ->
                    Text(
                        t,
                        color = textMuted,
                        fontSize = 11.sp,
                        fontFamily = dalbenoSans,
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(glass)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                    )
                }
            }
        }
        // The divider separates the header from the article body rendered below it.
        Spacer(Modifier.height(14.dp))
        HorizontalDivider(color = hairline, thickness = 1.dp)
    }
}

// ---------- footer (sources / nav / related) ----------

@Composable
private fun ArticleFooter(f: ArticleFull, list: List<FeaturedArticle>, onOpenArticle: (String) -> Unit) {
    // The handler is read here in composition because click lambdas cannot read composition
    // locals.
    val uriHandler = LocalUriHandler.current
    Column(Modifier.fillMaxWidth()) {
        // 1. Sources — tappable entries, labelled by title or else by URL.
        if (f.sources.isNotEmpty()) {
            HorizontalDivider(color = hairline, thickness = 1.dp)
            Spacer(Modifier.height(14.dp))
            SectionLabel(stringResource(R.string.updates_sources))
            Spacer(Modifier.height(8.dp))
            // Each entry shows the title, falling back to the URL. An entry with neither is
            // skipped. An entry with a title but no URL is shown but not clickable, and
            // runCatching swallows any error openUri throws when it cannot open the link.
            f.sources.forEach { s ->
                val tapUrl = s.url
                val label = s.title ?: s.url
                if (label != null) {
                    Text(
                        text = label,
                        color = frost,
                        fontSize = 14.sp,
                        fontFamily = dalbenoSans,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = tapUrl != null) {
                                tapUrl?.let { runCatching { uriHandler.openUri(it) } }
                            }
                            .padding(vertical = 6.dp),
                    )
                }
            }
            Spacer(Modifier.height(18.dp))
        }

        // 2. Pager — Previous / Next (either may be missing).
        val idx = list.indexOfFirst { it.slug == f.slug }
        // indexOfFirst returns -1 when the current article is not in the list. Then getOrNull(-2)
        // is null but getOrNull(0) is the first item, which is why the check below also needs idx
        // >= 0. Example: in a three-item list, reading the middle one gives idx 1, prev list[0]
        // and next list[2]. Reading the first gives prev null, so only Next appears.
        val prev = list.getOrNull(idx - 1)
        val next = list.getOrNull(idx + 1)
        if (idx >= 0 && (prev != null || next != null)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Both boxes always take half the width, so a lone Next chip stays on the right
                // and a lone Previous chip on the left.
                Box(Modifier.weight(1f)) {
                    if (prev != null) NavChip(prev, leading = true, onOpen = onOpenArticle)
                }
                Box(Modifier.weight(1f)) {
                    if (next != null) NavChip(next, leading = false, onOpen = onOpenArticle)
                }
            }
            Spacer(Modifier.height(20.dp))
        }

        // 3. Related — up to 6 other articles.
        val related = list.filter { it.slug != f.slug }.take(6)
        // The related set is the first six list entries other than the current one, in list order,
        // so it can repeat the pager targets. It is empty when the list is empty, for example
        // while it loads or after a failed load.
        if (related.isNotEmpty()) {
            HorizontalDivider(color = hairline, thickness = 1.dp)
            Spacer(Modifier.height(14.dp))
            SectionLabel(stringResource(R.string.updates_more))
            Spacer(Modifier.height(10.dp))
            related.forEach { r ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpenArticle(r.slug) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AsyncImage(
                        model = r.coverImage,
                        contentDescription = null,
                        placeholder = ColorPainter(chipStrong),
                        error = ColorPainter(chipStrong),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(52.dp).clip(RoundedCornerShape(6.dp)),
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            r.title,
                            color = textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = dalbenoSans,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        if (r.metaLine.isNotEmpty()) {
                            Spacer(Modifier.height(2.dp))
                            Text(r.metaLine, color = textMuted, fontSize = 11.sp, fontFamily = dalbenoSans)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The leading flag only picks the direction label. Both chips open the target by slug through the
 * same callback.
 */
@Composable
private fun NavChip(target: FeaturedArticle, leading: Boolean, onOpen: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(glass)
            .clickable { onOpen(target.slug) }
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Text(
            if (leading) "‹ Previous" else "Next ›",
            color = textFaded,
            fontSize = 11.sp,
            fontFamily = dalbenoSans,
        )
        Spacer(Modifier.height(3.dp))
        Text(
            target.title,
            color = textPrimary,
            fontSize = 13.sp,
            fontFamily = dalbenoSans,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shared heading style for the Sources and More sections of the footer.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(text, color = textMuted, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = dalbenoSans)
}

/**
 * Fills whatever space the caller gives it and centres a small frost-coloured progress ring, used
 * while either the list or an article is loading.
 */
@Composable
private fun CenteredSpinner() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            color = frost,
            strokeWidth = 2.dp,
            modifier = Modifier.size(28.dp),
        )
    }
}
