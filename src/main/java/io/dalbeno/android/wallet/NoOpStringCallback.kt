/*
 * Singleton string callback that ignores its argument, for any place that needs a (String) ->
 * Unit.
 */
package io.dalbeno.android.wallet

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) {}
}
