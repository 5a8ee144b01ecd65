package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Stores the picked destination and closes the Fractal destination sheet.
 */
internal fun SwapHomeScreenDestinationPickSetter(
    fractalDestination:          MutableState<String>,
    fractalDestinationSheetOpen: MutableState<Boolean>,
): (String) -> Unit = { rowScript ->
    fractalDestination.value          = rowScript
    fractalDestinationSheetOpen.value = false
}
