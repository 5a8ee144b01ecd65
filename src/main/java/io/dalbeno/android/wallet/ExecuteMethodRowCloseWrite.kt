/*
 * Hides the read/write menu by setting rwMenu false, then opens the write view by setting
 * writeOpen true.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class ExecuteMethodRowCloseWrite(
    private val rwMenu: MutableState<Boolean>,
    private val writeOpen: MutableState<Boolean>,
) {
    operator fun invoke() {
        executeMethodRowSetRwMenu(rwMenu, false)
        executeMethodRowSetWriteOpen(writeOpen, true)
    }
}
