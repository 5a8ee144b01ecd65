/*
 * Submits whatever address the text field currently holds through the shared sheet submit, using
 * the same checking flag, error state, target and callbacks as the other pickers.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** The field's submit: take the typed address. */
internal class AddressSubmit(
    private val text: MutableState<String>,
    private val scope: CoroutineScope,
    private val checking: MutableState<Boolean>,
    private val target: AddressTarget,
    private val logged: suspend (String) -> Boolean,
    private val onPick: (String) -> Unit,
    private val error: MutableState<AddressCheck.Invalid?>,
) : () -> Unit {
    /**
     * text.value is read at invocation, so the latest typed text is sent, not the text at
     * construction.
     */
    override fun invoke() =
        fractalAddressSheetSubmit(scope, checking, target, logged, onPick, error, text.value)
}
