package io.dalbeno.android.wallet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class FeaturedArticle(
    val slug: String,
    val title: String,
    val coverImage: String?,
    val publishedAt: Long?,
    val readingMinutes: Int?,
    val tag: String?
) {
    val pageUrl: String get() = "https://articles.example/articles/$slug"
    val metaLine: String get() {
        val parts = mutableListOf<String>()
        if (!tag.isNullOrEmpty()) parts += tag
        // publishedAt is in epoch milliseconds, shown with the device's locale and time zone.
        if (publishedAt != null) parts += SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(publishedAt))
        // Zero or negative minutes are left out. Tag "News" with 5 minutes and no date gives "News
        // · 5 min".
        if (readingMinutes != null && readingMinutes > 0) parts += "$readingMinutes min"
        return parts.joinToString(" · ")
    }
}
