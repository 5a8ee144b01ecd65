/*
 * Picker key function that yields null for any item it receives.
 */
package io.dalbeno.android.addressbook

private object PickerDefaultKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
