package io.dalbeno.android.wallet

/** A reference link from the article's `sources`. */
data class ArticleSource(
    val title: String?,
    val url: String?,
)
