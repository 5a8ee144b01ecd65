/*
 * Moves a non-empty PIN draft into the pin state and then clears the draft.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

internal class PinSubmitAction(
    private val pinDraft: MutableState<String>,
    private val pin: MutableState<String?>,
) : () -> Unit {
    override fun invoke(): Unit {
        val v: String = pinDraft.value
        // An empty draft is ignored, so pin keeps its previous value.
        if (v.length > 0) {
            pin.value = v
            pinDraft.value = ""
        }
    }
}
