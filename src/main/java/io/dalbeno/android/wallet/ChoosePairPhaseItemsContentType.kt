/*
 * Applies the content-type function to the list item at the given index.
 */
package io.dalbeno.android.wallet

class ChoosePairPhaseItemsContentType(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return contentType.invoke(items.get(it))
    }
}
