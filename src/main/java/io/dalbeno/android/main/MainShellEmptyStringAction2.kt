/*
 * A callback taking a String that discards it without effect.
 */
package io.dalbeno.android.main

private object MainShellEmptyStringAction2 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
