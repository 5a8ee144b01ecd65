/*
 * Boolean callback that discards its argument, for places where the value needs no handling.
 */
package io.dalbeno.android.wallet

internal object IgnoreBoolean : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = Unit
}
