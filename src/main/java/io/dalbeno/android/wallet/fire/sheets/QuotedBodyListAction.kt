/*
 * A list callback that ignores the items it receives.
 */
package io.dalbeno.android.wallet.fire.sheets

internal object QuotedBodyListAction : (List<String>) -> Unit {
    override fun invoke(items: List<String>) {}
}
