/*
 * Callback that sets hwConnectOpen to true, the counterpart of HwConnectCloseAction.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class HwConnectOpenAction(
    private val hwConnectOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { hwConnectOpen.value = true }
}
