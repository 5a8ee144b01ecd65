/*
 * Hides the read/write menu by setting rwMenu false, then opens the spend view by setting
 * spendOpen true.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class ExecuteMethodRowCloseSpend(
    private val rwMenu: MutableState<Boolean>,
    private val spendOpen: MutableState<Boolean>,
) {
    operator fun invoke() {
        executeMethodRowSetRwMenu(rwMenu, false)
        executeMethodRowSetSpendOpen(spendOpen, true)
    }
}
