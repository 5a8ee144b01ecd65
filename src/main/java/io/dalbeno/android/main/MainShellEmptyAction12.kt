/*
 * A no-argument callback that does nothing when it is invoked.
 */
package io.dalbeno.android.main

private object MainShellEmptyAction12 : () -> Unit {
    override fun invoke() {
    }
}
