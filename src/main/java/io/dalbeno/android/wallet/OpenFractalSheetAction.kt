/*
 * Sets the fractal sheet's open flag to true each time it is invoked; nothing here closes it.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Opens the fractal supply-data sheet.
internal class OpenFractalSheetAction(
    private val fractalSheetOpenDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setFractalSheetOpen(fractalSheetOpenDelegate, true)
    }
}

/**
 * Writing value makes Compose recompose whatever reads this flag.
 */
private fun setFractalSheetOpen(state: MutableState<Boolean>, open: Boolean) {
    state.value = open
}
