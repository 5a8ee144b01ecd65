/*
 * A dismiss callback that does nothing when it is invoked.
 */
package io.dalbeno.android.wallet.fire.sheets

internal object FireActionSheetDismissAction : () -> Unit {
    override fun invoke() {}
}
