/*
 * Content-type function that returns null for every item it receives.
 */
package io.dalbeno.android.pay

internal object PayHomeNullContentType : (Any) -> Void? {
    override fun invoke(it: Any): Void? = null
}
