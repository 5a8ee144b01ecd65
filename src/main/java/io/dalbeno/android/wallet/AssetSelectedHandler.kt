package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Clears the amount on every selection, even when the same asset is chosen again.
 */
internal fun assetSelectedHandler(
    asset: MutableState<SendAsset>,
    amountBtc: MutableState<String>,
): (SendAsset) -> Unit = {
    asset.value = it
    // Switching assets invalidates the entered amount.
    amountBtc.value = ""
}
