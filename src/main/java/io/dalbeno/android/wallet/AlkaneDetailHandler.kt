package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** The alkane-detail tap: closes the picker, then opens the alkane's detail. */
internal class AlkaneDetailHandler(
    private val onAlkaneDetail: (String) -> Unit,
    private val pickerOpen: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // The picker is closed before the callback runs, so the callback sees it closed.
        pickerOpen.value = false
        onAlkaneDetail(id)
    }
}
