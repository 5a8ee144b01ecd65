package io.dalbeno.android.wallet

/**
 * Content type lookup that gives every item no content type.
 */
fun AssetPickerNullTypeItems17(it: Any?): Nothing? = null
