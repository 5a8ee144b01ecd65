package io.dalbeno.android.wallet

/**
 * Gives null for every item, so no item gets a key of its own.
 */
internal object NullItemKey : (Any?) -> Nothing? {

    override fun invoke(p1: Any?) = null
}
