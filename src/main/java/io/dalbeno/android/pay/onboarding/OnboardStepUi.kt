/*
 * Shared layout pieces that every onboarding step builds its screen from. A step wraps its content
 * in StepColumn, puts StepHeader at the top, shows StepError under its inputs and ends with
 * StepButtons. The busy flag on StepButtons locks both buttons together and swaps the primary
 * label for a spinner. This keeps a request that is in flight from being sent twice or left
 * halfway.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/** Scrolling column that holds one step's content. */
@Composable
internal fun StepColumn(content: @Composable () -> Unit) {
    // The scroll position lives in rememberScrollState, so it survives recomposition. Steps whose
    // content is taller than the screen can scroll instead of being clipped.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content() }
}

/** Title and one-line explanation at the top of an onboarding step. */
@Composable
internal fun StepHeader(titleRes: Int, bodyText: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(titleRes), color = textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(bodyText, color = textMuted, fontSize = 12.sp)
    }
}

/**
 * A null error emits nothing at all, so no spacing slot is taken. Callers can pass their error
 * state straight in without wrapping it in a condition.
 */
@Composable
internal fun StepError(err: String?) {
    err?.let { Text(it, color = danger, fontSize = 12.sp) }
}

/** The step's primary action, with Back beside it when the step has one. */
@Composable
internal fun StepButtons(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    busy: Boolean = false,
    onBack: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back appears only when the caller supplies onBack. It is disabled while busy, so the
        // user cannot leave the step in the middle of a request.
        if (onBack != null) {
            TextButton(onClick = onBack, enabled = !busy) { Text(stringResource(R.string.pay_onboard_back), color = textMuted) }
        }
        // The primary button takes all the row width that Back leaves free. It is clickable only
        // when the caller enables it and no request is running.
        Button(
            onClick = onClick,
            enabled = enabled && !busy,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = frost),
        ) {
            // The spinner takes the label's place inside the same button, so the row keeps its
            // layout while busy.
            if (busy) CircularProgressIndicator(Modifier.size(16.dp), color = frostBright, strokeWidth = 2.dp)
            else Text(label)
        }
    }
}
