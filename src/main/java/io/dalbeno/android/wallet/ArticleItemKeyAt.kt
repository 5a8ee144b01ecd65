/*
 * Maps a list index to the key the given function computes for that article.
 */
package io.dalbeno.android.wallet

internal class ArticleItemKeyAt(private val key: (FeaturedArticle) -> Any,
                                private val items: List<FeaturedArticle>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
