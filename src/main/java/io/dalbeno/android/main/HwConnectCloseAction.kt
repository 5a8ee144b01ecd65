/*
 * Callback that sets hwConnectOpen to false; HwConnectOpenAction sets it back to true.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class HwConnectCloseAction(
    private val hwConnectOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { hwConnectOpen.value = false }
}
