/*
 * Each invoke hands the stored resolved string to onAlkaneDetail, unchanged every time.
 */
package io.dalbeno.android.wallet

internal class SwapHomeScreenLogoDetailAction(
    private val onAlkaneDetail: (String) -> Unit,
    private val resolved: String,
) : () -> Unit {
    override fun invoke() {
        onAlkaneDetail(resolved)
    }
}
