package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** JSON-file picker callback — puts the picked text into the draft
 *  field and clears any earlier picker error. */
internal class PickedFileHandler(
    private val draft: MutableState<String>,
    private val pickerError: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        draft.value = it
        // A successful pick clears any stale error from an earlier failed attempt.
        pickerError.value = null
    }

}
