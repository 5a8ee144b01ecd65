/*
 * Maps a list index to the key computed from the item at that position.
 */
package io.dalbeno.android.addressbook

private class ItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
