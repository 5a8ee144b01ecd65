/*
 * Content-type selector that returns null for every item, so all items share one type.
 */
package io.dalbeno.android.wallet

object NoContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
