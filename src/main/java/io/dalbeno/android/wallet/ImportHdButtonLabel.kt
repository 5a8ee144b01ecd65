package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright

/**
 * Label for the "import" / "decrypt + import" button — swaps text by
 * mode. Meant for the row content slot of a Material3 button.
 */
internal class ImportHdButtonLabel(
    private val isJson: Boolean,
) {
    /**
     * The RowScope receiver lets this fill a Material3 button's content slot. The text follows the
     * mode fixed at construction.
     */
    @Composable
    operator fun RowScope.invoke() {
        val label = if (isJson) {
            stringResource(R.string.keyring_import_hd_decrypt_import)
        } else {
            stringResource(R.string.keyring_import_button)
        }
        Text(label, color = frostBright)
    }
}
