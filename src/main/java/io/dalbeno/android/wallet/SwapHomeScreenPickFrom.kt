package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Opens the FROM picker. */
internal fun SwapHomeScreenPickFrom(
    pickerOpen: MutableState<PickerSlot?>,
): () -> Unit = { pickerOpen.value = PickerSlot.FROM }
