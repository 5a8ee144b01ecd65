package io.dalbeno.android.pay

// Companion items extracted from the PayHomeScreen LazyColumn body.

internal class PayHomeItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Same index-to-element lookup as the key, feeding the per-item content type.
     */
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
