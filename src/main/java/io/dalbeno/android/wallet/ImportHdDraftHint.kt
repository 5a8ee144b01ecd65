package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

/** Sub-composable that renders the per-mode hint text for the
 *  input field. Owns no mutable state. */
internal class ImportHdDraftHint(
    private val isJson: Boolean,
    private val draft: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        val text = when {
            // This is checked before the mode, so an empty draft shows the same hint in both
            // modes. Whitespace-only text counts as non-empty.
            draft.value.isEmpty() -> stringResource(R.string.keyring_import_hd_draft_empty)
            isJson -> stringResource(R.string.keyring_import_hd_draft_json)
            else -> stringResource(R.string.keyring_import_hd_draft_mnemonic)
        }
        Text(text)
    }
}
