package io.dalbeno.android.wallet

internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps an index to its item's content type. An index out of range throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
