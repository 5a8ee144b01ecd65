package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger

/**
 * Label for the confirm button: shows the "cancelling" text while a
 * cancel is in progress, the confirm action text otherwise.
 */
@Composable
internal fun RowScope.OverwriteCardConfirmLabel(cancellingState: MutableState<Boolean>) {
    // Follows the same flag OverwriteCardConfirm sets, so the label changes once confirm starts;
    // both texts use the danger color.
    Text(
        if (isOverwriteCancelling(cancellingState))
            stringResource(R.string.tx_detail_overwrite_cancelling)
        else
            stringResource(R.string.tx_detail_overwrite_confirm_action),
        color = danger,
    )
}
