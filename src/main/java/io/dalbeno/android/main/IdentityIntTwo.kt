/*
 * Stateless function object that returns its integer argument unchanged.
 */
package io.dalbeno.android.main

internal object IdentityIntTwo : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
