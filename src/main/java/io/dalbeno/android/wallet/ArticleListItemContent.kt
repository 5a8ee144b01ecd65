/*
 * Draws one clickable article row: an optional rounded cover image, then the title and the meta
 * line below it. The whole column is the click target and passes the article's slug to onOpen.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import io.dalbeno.android.ui.chipStrong
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/** One article row in the LazyColumn. */
@Composable
internal fun ArticleListItemContent(
    items: List<FeaturedArticle>,
    index: Int,
    onOpen: (String) -> Unit,
) {
    // index must lie within items, or this throws.
    val article = items[index]
    // Because clickable is on the full column, a tap on the image or the text opens the article,
    // and the bottom padding spaces the rows apart.
    Column(Modifier.fillMaxWidth().padding(bottom = 20.dp).clickable { onOpen(article.slug) }) {
        // Copying the property to a local lets the null check smart-cast it for the AsyncImage
        // model.
        val coverImage = article.coverImage
        if (coverImage != null) {
            AsyncImage(
                model = coverImage,
                contentDescription = null,
                placeholder = ColorPainter(chipStrong),
                error = ColorPainter(chipStrong),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(8.dp)),
            )
            // This gap exists only when an image was shown.
            Spacer(Modifier.height(10.dp))
        }
        Text(
            article.title, color = textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = dalbenoSans,
        )
        Spacer(Modifier.height(4.dp))
        Text(article.metaLine, color = textMuted, fontSize = 12.sp, fontFamily = dalbenoSans)
    }
}
