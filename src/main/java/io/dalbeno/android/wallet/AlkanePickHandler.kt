package io.dalbeno.android.wallet

/** Alkane picker tap handler: closes the explorer, then opens the alkane
 *  detail. A pick that is not already an `block:tx` alkane id is resolved
 *  through [SendAssetRegistry]; an unresolved pick opens nothing.
 */
class AlkanePickHandler(
    private val onAlkaneDetail: (String) -> Unit,
    private val explorerOpen: androidx.compose.runtime.MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        // The explorer closes first, even when the pick later resolves to nothing.
        explorerOpen.value = false
        // Whole-string digits:digits only, for example 2:0.
        val target = if (picked.matches(Regex("^\\d+:\\d+$"))) picked
                     else SendAssetRegistry.resolveAlkaneId(picked)
        target?.let { onAlkaneDetail(it) }
    }
}
