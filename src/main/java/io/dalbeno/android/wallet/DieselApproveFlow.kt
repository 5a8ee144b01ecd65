/*
 * Runs the Diesel approve inside outlivingSend. The draft and UI states pass through unchanged,
 * the Diesel label becomes the memo and DieselApproveErrorMapper classifies failures. The submit
 * lambda runs dieselApproveStep, and the function returns whatever outlivingSend returns.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.DieselNote
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

/**
 * The Diesel-mode approve body: runs [dieselApproveStep] as an idempotent
 * outliving send, mapping errors through [DieselApproveErrorMapper]. Only
 * ever entered with [SendStage.Diesel].
 */
internal suspend fun dieselApproveFlow(
    initialDraft: SendDraft,
    draftSlot: SendDraftSlot,
    context: Context,
    draftKey: String,
    ownKeyState: MutableState<String>,
    recipientState: MutableState<String>,
    assetState: MutableState<SendAsset>,
    network: FfiNetwork,
    lpPoolsById: Map<String, RealtimePool>,
    amountBtcState: MutableState<String>,
    ownMaybeSentState: MutableState<SendsInFlight.Status.MaybeSent?>,
    stage: SendStage,
    ffiSubaccount: Int,
    dieselStepLabelState: MutableState<String?>,
    feeNoteState: MutableState<DieselNote?>,
    stageState: MutableState<SendStage>,
): String {
    // Precondition: stage must be SendStage.Diesel, or this cast throws ClassCastException before
    // anything is submitted.
    val diesel = stage as SendStage.Diesel
    // dieselApproveStep rethrows a DieselApproveException after moving the stage or fee note, so
    // the classifier still gets the exception and can map it to a verdict.
    return outlivingSend(
        initialDraft, draftSlot, context, draftKey, ownKeyState, recipientState, assetState,
        network, lpPoolsById, amountBtcState, ownMaybeSentState,
        classify = DieselApproveErrorMapper,
        memo = diesel.label,
        diesel = true,
        submit = {
            dieselApproveStep(
                context, stage, ffiSubaccount, network, dieselStepLabelState, feeNoteState, stageState,
            )
        },
    )
}
