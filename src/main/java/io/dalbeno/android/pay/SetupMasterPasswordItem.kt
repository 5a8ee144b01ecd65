/*
 * Renders the master-password setup row as a lazy list item whose tap sets the shared sheet flag.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SetupMasterPasswordItem(
    private val masterPwSheetOpen: MutableState<Boolean>,
) {
    /**
     * remember keeps one SetMasterPasswordSheetAction across recompositions of this item.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope): Unit = SetupMasterPasswordRow(onTap = remember { SetMasterPasswordSheetAction(masterPwSheetOpen = masterPwSheetOpen) })
}
