/*
 * Key function that returns null for every item, whatever is passed in.
 */
package io.dalbeno.android.addressbook

private object DefaultKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
