/*
 * Callback that sets the shared cardOpen state to false when invoked.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class CloseCardAction(private val cardOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { cardOpen.value = false }
}
