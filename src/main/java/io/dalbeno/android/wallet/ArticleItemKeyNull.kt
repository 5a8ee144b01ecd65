package io.dalbeno.android.wallet

/** Default content type for a LazyColumn item: none, whatever the item. */
internal object ArticleItemKeyNull : (Any?) -> Any? { override fun invoke(item: Any?): Nothing? = null }
