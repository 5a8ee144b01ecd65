package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Job
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi

// Steps back one stage, or leaves the screen when there is no stage to step back from.
private fun back(
    onBack: () -> Unit,
    stageState: MutableState<TreasuryStage>,
    busyState: MutableState<Boolean>,
    attemptsState: MutableState<Int>,
    jobState: MutableState<Job?>,
) {
    var stage by stageState
    val busy by busyState
    var attempts by attemptsState
    var job by jobState
    // While the gate reports busy, a back press is ignored, so the stage and the running job stay
    // as they are.
    if (TreasuryClaimGate.busy(stage, busy)) {
        return
    }
    when (stage) {
        is TreasuryStage.Preparing -> {
            // The job is read into a local first, so the cancel acts on the prepare running now,
            // and clearing it stops a later back press from cancelling it again.
            val prepareJob = job
            // Leaving Preparing also counts as an attempt, so the counter rises even when the
            // prepare is cancelled.
            attempts += 1
            prepareJob?.cancel()
            job = null
            stage = TreasuryStage.Form
        }
        is TreasuryStage.Review -> stage = TreasuryStage.Form
        else -> onBack()
    }
}

@Composable
private fun LostClaimCard(
    lost: TreasuryClaimStateFfi.Lost,
    typed: String,
    onTyped: (String) -> Unit,
    busy: Boolean,
    onForget: (String) -> Unit,
) {
    val ready = TreasuryClaimGate.forgetReady(typed, lost.txid, lost.prefixLen)
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            rustText(lost.text),
            color = amber,
            style = MaterialTheme.typography.bodySmall,
        )
        // Selectable so the txid in the warning can be copied.
        SelectionContainer {
            Text(
                stringResource(R.string.treasury_claim_forget_warning, lost.txid, lost.prefixLen.toString()),
                color = textPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        OutlinedTextField(
            value = typed,
            onValueChange = onTyped,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text(stringResource(R.string.treasury_claim_forget_label)) },
            singleLine = true,
        )
        TextButton(
            onClick = { onForget(typed.trim().lowercase()) },
            enabled = ready && !busy,
        ) {
            Text(stringResource(R.string.treasury_claim_forget))
        }
    }
}

@Composable
private fun TreasuryCard(content: @Composable ColumnScope.() -> Unit) {
    // Same glass panel as the lost-claim card, with content stacked from the top-left.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}
