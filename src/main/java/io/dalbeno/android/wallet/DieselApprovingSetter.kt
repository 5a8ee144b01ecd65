/*
 * Returns a callback that stores its boolean argument in the given state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal fun dieselApprovingSetter(dieselApproving: MutableState<Boolean>): (Boolean) -> Unit = {
    dieselApproving.value = it
}
