package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

/** Export button label; asks for more characters while the password is shorter than 10. */
@Composable
internal fun RowScope.ExportKeystoreButtonLabel(pw: MutableState<String>) {
    // Reading pw.value here updates the label on each keystroke; at exactly 10 characters it
    // switches to the export text.
    Text(
        if (pw.value.length < 10) stringResource(R.string.settings_export_need_chars)
        else stringResource(R.string.settings_export_button),
    )
}
