package io.dalbeno.android.wallet

/**
 * Maps a position to the key of the item there; positions must stay within items.
 */
internal class ItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
