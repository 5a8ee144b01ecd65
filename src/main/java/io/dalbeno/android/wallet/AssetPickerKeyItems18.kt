package io.dalbeno.android.wallet

/**
 * Maps a list index to the key of the item at that index.
 */
fun <T> AssetPickerKeyItems18(key: (T) -> Any, items: List<T>): (Int) -> Any =
    { index -> key(items.get(index)) }
