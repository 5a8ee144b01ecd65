package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Closes the Fractal destination sheet without a pick.
 */
internal fun SwapHomeScreenDestinationSheetClose(
    fractalDestinationSheetOpen: MutableState<Boolean>,
): () -> Unit = {
    fractalDestinationSheetOpen.value = false
}
