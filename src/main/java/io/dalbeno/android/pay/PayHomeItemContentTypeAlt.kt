/*
 * Maps a LazyColumn index to the content type of that list entry.
 */
package io.dalbeno.android.pay

internal class PayHomeItemContentTypeAlt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
