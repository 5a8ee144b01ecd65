package io.dalbeno.android.wallet

/**
 * Gives null for every item, whatever its value.
 */
internal object NullContentType : (Any?) -> Nothing? {

    override fun invoke(p1: Any?) = null
}
