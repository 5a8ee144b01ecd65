/*
 * Callback that clears the shared swap seed by setting that state to null.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class ClearSwapSeedAction(private val swapSeedFrom: MutableState<String?>) : () -> Unit {
    override fun invoke() { swapSeedFrom.value = null }
}
