package io.dalbeno.android.pay

// Key lookup for the second item list of the PayHomeScreen LazyColumn.

internal class PayHomeItemKeyAlt(
    private val key: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Same index lookup as PayHomeItemKey, over the list passed here.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
