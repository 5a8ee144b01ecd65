package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Closes the Fractal recipient sheet without a pick. */
internal fun SwapHomeScreenRecipientSheetClose(
    fractalSheetOpen: MutableState<Boolean>,
): () -> Unit = {
    fractalSheetOpen.value = false
}
