/*
 * Renders the localized exec_unpaid_burn_proceed string inside a RowScope, such as a button's
 * content slot.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger

/** Danger-coloured label for proceeding with an unpaid burn. */
@Composable
internal fun androidx.compose.foundation.layout.RowScope.ProceedLabel() {
    // Colour and SemiBold weight are set here rather than taken from the enclosing button.
    Text(
        stringResource(R.string.exec_unpaid_burn_proceed),
        color = danger,
        fontWeight = FontWeight.SemiBold,
    )
}
