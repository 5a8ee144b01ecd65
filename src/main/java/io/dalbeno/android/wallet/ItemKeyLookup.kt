package io.dalbeno.android.wallet

/**
 * Maps a list index to the item key of the item at that index.
 */
class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when i falls outside the items list.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
