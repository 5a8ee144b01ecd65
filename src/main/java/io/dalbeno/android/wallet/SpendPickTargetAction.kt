/*
 * Marks one incoming row as the picker's target, then opens the picker.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class SpendPickTargetAction(private val index: Int, private val pickTargetIndex: MutableState<Int>, private val pickerOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Set before opening so the pick result is written to this row.
        pickTargetIndex.value = index
        pickerOpen.value = true
    }
}
