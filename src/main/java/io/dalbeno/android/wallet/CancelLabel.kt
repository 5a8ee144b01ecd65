/*
 * Reads the common_cancel string resource, so the text follows the device locale; callable only
 * within a RowScope.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

/** "Cancel" text-button label. */
@Composable
internal fun androidx.compose.foundation.layout.RowScope.CancelLabel() {
    Text(stringResource(R.string.common_cancel))
}
