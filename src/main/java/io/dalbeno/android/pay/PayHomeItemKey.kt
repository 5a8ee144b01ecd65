package io.dalbeno.android.pay

// Companion items extracted from the PayHomeScreen LazyColumn body.

internal class PayHomeItemKey(
    private val key: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Maps a list index to that element's key; the index must be within items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
