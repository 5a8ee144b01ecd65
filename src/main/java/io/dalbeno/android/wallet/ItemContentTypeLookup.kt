package io.dalbeno.android.wallet

/**
 * Maps a list index to the content type of the item at that index.
 */
class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when i falls outside the items list.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
