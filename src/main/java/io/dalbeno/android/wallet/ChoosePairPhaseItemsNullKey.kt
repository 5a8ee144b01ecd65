/*
 * Key function that ignores its argument and always returns null.
 */
package io.dalbeno.android.wallet

object ChoosePairPhaseItemsNullKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
