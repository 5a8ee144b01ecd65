package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Opens the Fractal destination sheet.
 */
internal fun SwapHomeScreenOpenDestinationSheet(
    fractalDestinationSheetOpen: MutableState<Boolean>,
): () -> Unit = {
    fractalDestinationSheetOpen.value = true
}
