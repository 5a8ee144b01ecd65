/*
 * Models a featured article and draws it as a clickable Compose card. The card shows the cover
 * only when coverImage is non-null, then the title capped at two ellipsized lines, then metaLine,
 * which is rebuilt from tag, publish time and reading minutes on every read.
 */
package io.dalbeno.android.wallet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.dalbeno.android.ui.chipStrong
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

data class FeaturedArticle(
    val slug: String,
    val title: String,
    val coverImage: String?,
    val publishedAt: Long?,
    val readingMinutes: Int?,
    val tag: String?
) {
    val pageUrl: String get() = "https://articles.example/articles/$slug"
    /**
     * Only present fields are added, joined by " · "; tag "News", null publishedAt and 5 minutes
     * give "News · 5 min", and all three missing give an empty string.
     */
    val metaLine: String get() {
        val parts = mutableListOf<String>()
        if (!tag.isNullOrEmpty()) parts += tag
        // publishedAt is taken as epoch milliseconds and shown as abbreviated month and day in the
        // device locale and time zone; a fresh formatter per read avoids sharing SimpleDateFormat,
        // which is not thread-safe.
        if (publishedAt != null) parts += SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(publishedAt))
        // Zero or negative minutes are left out.
        if (readingMinutes != null && readingMinutes > 0) parts += "$readingMinutes min"
        return parts.joinToString(" · ")
    }
}

/**
 * Feed card: optional cover image, title, and the muted meta line.
 */
@Composable
internal fun FeaturedArticleCard(article: FeaturedArticle, onOpen: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onOpen),
        horizontalAlignment = Alignment.Start,
    ) {
        // The spacer sits inside let so an imageless card has no gap above the title; one flat
        // color fills the box while loading and on error.
        article.coverImage?.let { src ->
            AsyncImage(
                model = src,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                placeholder = ColorPainter(chipStrong),
                error = ColorPainter(chipStrong),
                modifier = Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(6.dp)),
            )
            Spacer(Modifier.height(12.dp))
        }
        Text(
            article.title, color = textPrimary, fontFamily = dalbenoSans, fontSize = 14.sp,
            maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.height(3.dp))
        Text(article.metaLine, color = textMuted, fontFamily = dalbenoSans, fontSize = 12.sp)
    }
}
