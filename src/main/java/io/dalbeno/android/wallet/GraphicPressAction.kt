package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Long-press → open the copy/share/save menu.
fun graphicPressAction(menu: MutableState<Boolean>): (Offset) -> Unit = {
    menu.value = true
}
