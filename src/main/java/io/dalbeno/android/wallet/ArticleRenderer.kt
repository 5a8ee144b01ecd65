/*
 * Turns a parsed article document into a scrolling Compose layout. ArticleView puts the blocks in
 * a LazyColumn with an optional header and footer, and ArticleBlockView picks a renderer for each
 * block by its kind: heading, paragraph, list, code, image, quote, divider or chart. Headings,
 * paragraphs, list items and quotes all pass their inline spans through inlineAnnotated, which
 * flattens them into one AnnotatedString carrying style ranges and "URL" annotations. Only
 * ParagraphText reads those annotations back to open a link on tap; the other blocks show link
 * styling alone.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.dalbeno.android.ui.chipStrong
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.ArticleBlock
import uniffi.dalbeno_wallet_ffi.ArticleDoc
import uniffi.dalbeno_wallet_ffi.ArticleListItem
import uniffi.dalbeno_wallet_ffi.InlineSpan

/**
 * Jetpack Compose renderer for a parsed [ArticleDoc].
 *
 * It walks the typed block tree (`uniffi.dalbeno_wallet_ffi.*`) and emits
 * Compose layouts. Blocks map to: headings, paragraphs with inline marks
 * (bold / italic / code / link) rendered as a single [AnnotatedString], bullet
 * + ordered lists, code blocks, images (Coil), blockquotes, horizontal rules,
 * and embedded charts (handed to [ArticleChart]).
 */
@Composable
fun ArticleView(
    doc: ArticleDoc,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    // The header and footer are separate lazy items, so they scroll together with the article
    // body.
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        if (header != null) {
            item { header(); Spacer(Modifier.height(20.dp)) }
        }
        // Each block is one lazy item, composed only when it nears the viewport. Every item
        // carries its own trailing 14dp spacer, so the last block is followed by one as well.
        items(doc.blocks) { block ->
            ArticleBlockView(block)
            Spacer(Modifier.height(14.dp))
        }
        if (footer != null) {
            // This 8dp spacer adds to the last block's trailing 14dp, leaving 22dp above the
            // footer.
            item { Spacer(Modifier.height(8.dp)); footer() }
        }
    }
}

@Composable
private fun ArticleBlockView(block: ArticleBlock) {
    when (block) {
        is ArticleBlock.Heading -> {
            // Heading level sets the font size. Level 1 gives 26sp and level 4 gives 17sp. Any
            // other value, such as 0 or 6, falls through to 15sp.
            val size = when (block.level.toInt()) {
                1 -> 26.sp
                2 -> 22.sp
                3 -> 19.sp
                4 -> 17.sp
                else -> 15.sp
            }
            Text(
                text = inlineAnnotated(block.spans),
                color = textPrimary,
                fontSize = size,
                fontWeight = FontWeight.SemiBold,
                fontFamily = dalbenoSans
            )
        }

        is ArticleBlock.Paragraph -> ParagraphText(block.spans)

        is ArticleBlock.BulletList -> ListBlock(block.items, ordered = false, start = 1)

        is ArticleBlock.OrderedList -> ListBlock(block.items, ordered = true, start = block.start.toInt())

        is ArticleBlock.CodeBlock -> CodeBlockView(block.text)

        is ArticleBlock.Image -> {
            // One ColorPainter serves as both the placeholder and the error painter. A failed load
            // therefore keeps the same flat chipStrong fill that was shown while loading.
            val placeholder = ColorPainter(chipStrong)
            // An empty alt text becomes a null contentDescription, so accessibility services skip
            // the image instead of reading an empty label.
            AsyncImage(
                model = block.url,
                contentDescription = block.alt.ifEmpty { null },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = placeholder,
                error = placeholder,
                contentScale = ContentScale.FillWidth
            )
        }

        is ArticleBlock.Quote -> {
            // height(IntrinsicSize.Min) gives the row a definite height taken from its children's
            // intrinsic heights. That lets the bar's fillMaxHeight stretch to the full height of
            // the wrapped quote text.
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .fillMaxHeight()
                        .background(frost)
                )
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .background(frost)
                )
                // This gap separates the bar from the text. The text takes weight(1f), so it wraps
                // within the width that remains.
                Spacer(Modifier.width(12.dp))
                Text(
                    text = inlineAnnotated(block.spans),
                    modifier = Modifier.weight(1f),
                    color = textMuted,
                    fontSize = 15.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = dalbenoSans
                )
            }
        }

        // Divider carries no data and is matched by equality rather than by an `is` check.
        ArticleBlock.Divider -> {
            HorizontalDivider(thickness = 1.dp, color = hairline)
        }

        is ArticleBlock.Chart -> ArticleChart(block.spec)

        else -> {
            // Other block kinds render nothing.
        }
    }
}

/**
 * Paragraphs are the only blocks rendered with ClickableText, so this is the only place a tap on a
 * link opens its URL.
 */
@Composable
private fun ParagraphText(spans: List<InlineSpan>) {
    val annotated = inlineAnnotated(spans)
    val uriHandler = LocalUriHandler.current
    // Link taps are resolved from the "URL"-tagged string annotations emitted
    // by [inlineAnnotated].
    @Suppress("DEPRECATION")
    ClickableText(
        text = annotated,
        style = TextStyle(
            color = textPrimary,
            fontSize = 16.sp,
            fontFamily = dalbenoSans,
            lineHeight = 24.sp
        ),
        onClick = { offset ->
            annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                // runCatching swallows any exception thrown by openUri, for example when no app
                // can handle the URI. A tap on a bad link is then simply ignored.
                runCatching { uriHandler.openUri(it.item) }
            }
        }
    )
}

@Composable
private fun ListBlock(items: List<ArticleListItem>, ordered: Boolean, start: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // For ordered lists the marker is start + index. With start 3 and three items, the markers
        // read "3.", "4." and "5.". Bullet lists ignore start.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 3.dp)
            ) {
                // A fixed marker width of 26dp when ordered or 18dp for bullets makes the item
                // texts start at the same x position on every row.
                Text(
                    text = if (ordered) "${start + index}." else "•",
                    modifier = Modifier.width(if (ordered) 26.dp else 18.dp),
                    color = frost,
                    fontSize = 16.sp,
                    fontFamily = dalbenoSans
                )
                // weight(1f) lets the item text wrap within the space after the marker column.
                Text(
                    text = inlineAnnotated(item.spans),
                    modifier = Modifier.weight(1f),
                    color = textPrimary,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontFamily = dalbenoSans
                )
            }
        }
    }
}

/**
 * The code text is shown verbatim, with no inline span parsing.
 */
@Composable
private fun CodeBlockView(text: String) {
    // The clip comes before the background, so the glass fill gets rounded corners. The padding
    // comes after it, so the fill extends under the padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(glass)
            .padding(12.dp)
    ) {
        // Horizontal scroll so long lines don't wrap.
        Text(
            text = text,
            color = textPrimary,
            fontSize = 13.sp,
            fontFamily = dalbenoMono,
            lineHeight = 19.sp,
            modifier = Modifier.horizontalScroll(rememberScrollState())
        )
    }
}

/**
 * Render a list of inline spans into one [AnnotatedString] so text, bold,
 * italic, inline code, and links share a single flowing text layout (and so a
 * link can be tapped by character offset).
 */
fun inlineAnnotated(spans: List<InlineSpan>): AnnotatedString = buildAnnotatedString {
    // Spans are appended in order. Each style or annotation range covers only the characters its
    // own span appended.
    for (span in spans) {
        // Span kinds not matched below fall to the empty branch, so their text is dropped
        // entirely.
        when (span) {
            is InlineSpan.Text -> append(span.text)
            is InlineSpan.Strong -> {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(span.text)
                }
            }
            is InlineSpan.Emphasis -> {
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(span.text)
                }
            }
            is InlineSpan.Code -> {
                withStyle(
                    SpanStyle(
                        color = frost,
                        fontFamily = dalbenoMono,
                        background = glass
                    )
                ) {
                    // Inline code is padded with one space on each side inside the styled range,
                    // so the glass background extends past the glyphs. These two spaces also count
                    // toward the character offsets used for link taps.
                    append(" ${span.text} ")
                }
            }
            is InlineSpan.Link -> {
                // The "URL" annotation is pushed before the styled text and popped after it, so
                // its range covers exactly the link's characters. For example, a link "docs"
                // appended after 6 characters spans offsets 6 up to 10. A tap on characters 6
                // through 9 then matches in ParagraphText's getStringAnnotations(offset, offset).
                pushStringAnnotation(tag = "URL", annotation = span.url)
                withStyle(SpanStyle(color = frost, fontWeight = FontWeight.Medium)) {
                    append(span.text)
                }
                // pop closes the annotation range. Without it, every later span would carry this
                // URL as well.
                pop()
            }
            else -> {}
        }
    }
}
