package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Stores the picked recipient and closes the Fractal recipient sheet. */
internal fun SwapHomeScreenRecipientPickSetter(
    fractalRecipientPick: MutableState<String>,
    fractalSheetOpen:     MutableState<Boolean>,
): (String) -> Unit = { addr ->
    fractalRecipientPick.value = addr
    fractalSheetOpen.value     = false
}
