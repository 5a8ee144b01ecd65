package io.dalbeno.android.wallet

/**
 * Maps a position to the content type of the item there; positions must stay within items.
 */
internal class ItemContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = contentType(items[p1])
}
