package io.dalbeno.android.wallet

/**
 * Maps a list index to the content type of the item at that index.
 */
fun <T> AssetPickerTypeItems15(contentType: (T) -> Any?, items: List<T>): (Int) -> Any? =
    { index -> contentType(items.get(index)) }
