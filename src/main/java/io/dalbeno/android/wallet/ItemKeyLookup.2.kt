package io.dalbeno.android.wallet

internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps an index to its item's key. An index out of range throws.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
