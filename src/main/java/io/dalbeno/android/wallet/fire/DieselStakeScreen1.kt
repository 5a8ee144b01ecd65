/*
 * A shared String callback that ignores its argument entirely.
 */
package io.dalbeno.android.wallet.fire

internal object DieselStakeScreen1 : (String) -> Unit {
    override fun invoke(it: String) {}
}
