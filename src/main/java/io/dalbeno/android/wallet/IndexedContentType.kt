/*
 * Adapts a row content-type selector to take an index, so index must lie within items.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow

class IndexedContentType(
    private val contentType: Function1<ActivityRow, Any?>,
    private val items: List<ActivityRow>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
