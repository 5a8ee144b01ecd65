package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Opens the TO picker. */
internal fun SwapHomeScreenPickTo(
    pickerOpen: MutableState<PickerSlot?>,
): () -> Unit = { pickerOpen.value = PickerSlot.TO }
