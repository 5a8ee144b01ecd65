/*
 * Stateless function object that returns its integer argument unchanged.
 */
package io.dalbeno.android.main

internal object IdentityIntOne : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
