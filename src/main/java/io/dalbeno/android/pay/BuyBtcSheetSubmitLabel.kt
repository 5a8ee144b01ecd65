/*
 * Fills the submit button's row from the shared busy flag. It shows a spinner with the opening
 * text while BuyBtcSheetSubmit's request runs, and the plain submit text otherwise.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

/**
 * Submit-button label — an 18.dp [CircularProgressIndicator] (frost stroke
 * at 2.dp) next to the "opening" text while busy, otherwise the static
 * submit label.
 */
internal class BuyBtcSheetSubmitLabel(private val busyState: MutableState<Boolean>) {
    @Composable
    fun invoke(scope: RowScope) {
        // Reading busyState.value here makes the label recompose whenever the flag changes.
        if (busyState.value) {
            CircularProgressIndicator(
                modifier = Modifier.height(18.dp).width(18.dp),
                color = frostBright,
                strokeWidth = 2.dp,
            )
            // The spacer keeps 6.dp between the spinner and its text.
            Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.pay_buy_session_opening))
        } else {
            Text(stringResource(R.string.pay_buy_submit))
        }
    }
}
