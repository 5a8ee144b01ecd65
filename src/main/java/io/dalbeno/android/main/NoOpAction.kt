/*
 * Stateless callback that does nothing when invoked, usable wherever an action is required.
 */
package io.dalbeno.android.main

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
