/*
 * Adapts a row key selector to an index-based one; index must lie within items.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow

class IndexedKey(
    private val key: Function1<ActivityRow, Any?>,
    private val items: List<ActivityRow>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
