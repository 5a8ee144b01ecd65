/*
 * Callback that sets the shared buyBtcOpen state to false when invoked.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class CloseBuyBtcAction(private val buyBtcOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { buyBtcOpen.value = false }
}
