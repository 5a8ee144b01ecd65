package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.wallet.dieselfee.DieselFeeHeader
import io.dalbeno.android.wallet.dieselfee.DieselFeeToggle
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.FeeChoice
import io.dalbeno.android.wallet.dieselfee.FeeMode

/** The Diesel-mode preview block: the BTC/DIESEL fee toggle (DIESEL
 *  selected), the fee header, the handoff payout rows ([HandoffPayoutRows])
 *  when there are any, and the exchange acknowledgement row when the gate
 *  asks for it. */
@Composable
internal fun DieselFeeSection(
    stage: SendStage,
    initialDraft: SendDraft,
    feeNoteState: MutableState<DieselNote?>,
    draftKey: String,
    dieselApprovingState: MutableState<Boolean>,
    dieselStepLabelState: MutableState<String?>,
    sendsInFlightState: State<Map<String, SendsInFlight.Status>>,
    stageState: MutableState<SendStage>,
    exchangeAckState: MutableState<ExchangeAckGate>,
    assetState: MutableState<SendAsset>,
) {
    // The toggle is fixed to DIESEL here. Picking BTC leaves the preview through FeeModeCallback,
    // which clears the note.
    DieselFeeToggle(
        choice = FeeChoice(FeeMode.DIESEL, feeNoteState.value),
        busy = dieselInFlight(draftKey, dieselApprovingState, dieselStepLabelState, sendsInFlightState),
        onPick = FeeModeCallback(stage, feeNoteState, stageState),
    )
    Spacer(modifier = Modifier.height(12.dp))
    // Throws ClassCastException if stage is not Diesel, like the other casts in this section.
    DieselFeeHeader((stage as SendStage.Diesel).preview, null)
    // When handoffPayout gives null, no payout rows are drawn.
    handoffPayout(initialDraft, (stage as SendStage.Diesel).recipient)?.let {
        // Echo the payout rows for handoff sends.
        HandoffPayoutRows(it)
    }
    // Exchange acknowledgement row, shown only when the gate asks for it.
    if (exchangeAckState.value.showsRow(assetState.value is SendAsset.Alkane)) {
        Spacer(modifier = Modifier.height(12.dp))
        // remember keeps one callback across recompositions. The callback reads the gate state on
        // each toggle, so it never acts on a stale gate.
        ExchangeAckRow(
            checked = exchangeAckState.value.acknowledged,
            onChange = remember { ExchangeAckCallback(exchangeAckState) },
        )
    }
}
