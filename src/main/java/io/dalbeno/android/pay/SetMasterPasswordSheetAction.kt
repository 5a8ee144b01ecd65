/*
 * Tap handler that only sets masterPwSheetOpen to true; it never sets it to false.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

/**
 * Opens the master-password setup sheet.
 */
internal class SetMasterPasswordSheetAction(
    private val masterPwSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        masterPwSheetOpen.value = true
    }
}
