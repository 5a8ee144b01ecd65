/*
 * Applies the key function to the list item at the given index.
 */
package io.dalbeno.android.wallet

class ChoosePairPhaseItemsKey(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return key.invoke(items.get(it))
    }
}
