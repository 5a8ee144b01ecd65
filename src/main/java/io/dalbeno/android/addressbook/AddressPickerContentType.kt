/*
 * Maps a picker list index to the content type of the item at that index.
 */
package io.dalbeno.android.addressbook

private class PickerContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
