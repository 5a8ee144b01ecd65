/*
 * Binds a fixed receive flag, so invoking calls onToggleReceive with it.
 */
package io.dalbeno.android.wallet

class ToggleReceiveAction(private val onToggleReceive: (Boolean) -> Unit, private val receive: Boolean) : () -> Unit {
    override fun invoke() = onToggleReceive(receive)
}
