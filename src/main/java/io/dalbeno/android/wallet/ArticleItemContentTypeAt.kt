/*
 * Wraps a per-article content-type function as a lookup by index into a fixed list.
 */
package io.dalbeno.android.wallet

internal class ArticleItemContentTypeAt(private val contentType: (FeaturedArticle) -> Any?,
                                        private val items: List<FeaturedArticle>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
