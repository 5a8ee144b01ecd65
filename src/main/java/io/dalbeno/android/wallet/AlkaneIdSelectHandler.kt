package io.dalbeno.android.wallet

/** Handler for selecting an alkane id in the explorer:
 *
 *   - explorerOpen.value = false     // close overlay
 *   - onAlkaneDetail(id)              // open alkane-detail modal
 */
class AlkaneIdSelectHandler(
    private val onAlkaneDetail: (String) -> Unit,
    private val explorerOpen: androidx.compose.runtime.MutableState<Boolean>,
) : (String) -> Unit {
    /**
     * Unlike AlkanePickHandler, the id is passed on unchecked; the overlay closes before the
     * detail opens.
     */
    override fun invoke(id: String) {
        explorerOpen.value = false
        onAlkaneDetail(id)
    }
}
