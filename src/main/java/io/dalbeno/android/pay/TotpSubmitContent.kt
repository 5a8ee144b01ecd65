/*
 * Renders the TOTP submit button's inside as a RowScope extension, so its spinner, gap and label
 * sit side by side in the caller's Row.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright

// TotpSection submit Button content. While busy, shows a small spinner
// next to the submit label; otherwise just the label.
@Composable
fun RowScope.TotpSubmitContent(busy: MutableState<Boolean>) {
    // Reading busy.value here makes this recompose whenever TotpSubmitClick sets busy before
    // verifying and clears it in its finally block.
    if (busy.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = frostBright,
            strokeWidth = 2.dp,
        )
        // The gap is emitted only with the spinner, so the idle label has no leading space; while
        // busy the content grows by 16 + 8 = 24dp.
        Spacer(Modifier.width(8.dp))
    }
    Text(stringResource(R.string.pay_security_totp_submit))
}
