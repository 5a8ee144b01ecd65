/*
 * Reads the system clipboard and, when it holds non-blank text, shows that text in the address
 * field and submits it through the shared sheet submit. It shares the field's state with the other
 * address handlers.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.CoroutineScope

/**
 * The paste icon: fill from the clipboard and take the address in one step.
 */
internal class AddressPaste(
    private val clipboard: ClipboardManager,
    private val text: MutableState<String>,
    private val scope: CoroutineScope,
    private val checking: MutableState<Boolean>,
    private val target: AddressTarget,
    private val logged: suspend (String) -> Boolean,
    private val onPick: (String) -> Unit,
    private val error: MutableState<AddressCheck.Invalid?>,
) : () -> Unit {
    override fun invoke() {
        // A clipboard with no text gives null, which becomes an empty string so the blank check
        // below skips it.
        val raw = clipboard.getText()?.text ?: ""
        if (raw.isNotBlank()) {
            // The field shows the normalised form, while the submit on the next line gets the raw
            // clipboard text.
            text.value = FractalRecipient.normalise(raw)
            fractalAddressSheetSubmit(scope, checking, target, logged, onPick, error, raw)
        }
    }
}
