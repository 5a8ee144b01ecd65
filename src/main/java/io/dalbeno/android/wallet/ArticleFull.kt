/*
 * Holds a full article's metadata and document, and builds a one-line summary from the byline,
 * publish date and reading time.
 */
package io.dalbeno.android.wallet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uniffi.dalbeno_wallet_ffi.ArticleDoc

/**
 * Full article payload: metadata + article document.
 */
data class ArticleFull(
    val slug: String,
    val title: String,
    val excerpt: String?,
    val coverImage: String?,
    val publishedAt: Long?,
    val updatedAt: Long?,
    val readingMinutes: Int?,
    val author: String?,
    val coAuthors: List<String>,
    val tags: List<String>,
    val sources: List<ArticleSource>,
    val doc: ArticleDoc,
) {
    /** Byline, publish date and reading time, joined by a middle dot. */
    val metaLine: String
        get() {
            val parts = mutableListOf<String>()
            // The author comes first, followed by any co-authors. The byline is empty only when
            // the author is null and there are no co-authors, and then it is left out.
            val byline = (listOfNotNull(author) + coAuthors).joinToString(", ")
            if (byline.isNotEmpty()) parts.add(byline)
            publishedAt?.let {
                // Treats publishedAt as epoch milliseconds and formats it in the device's default
                // locale.
                parts.add(
                    SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(it))
                )
            }
            readingMinutes?.let {
                // Reading times of zero or less are left out.
                if (it > 0) parts.add("$it min read")
            }
            // For example, author "Ann" with no publish date and 5 minutes gives "Ann · 5 min
            // read". With no parts, the result is an empty string.
            return parts.joinToString(" · ")
        }
}
