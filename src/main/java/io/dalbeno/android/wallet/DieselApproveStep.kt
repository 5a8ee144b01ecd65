package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.DieselApproveException
import io.dalbeno.android.wallet.dieselfee.DieselNote
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The Diesel step: build+sign+broadcast via [runDieselApprove] and record the
 * recipient, with [dieselStepLabelState] cleared no matter how it exits. When
 * a failure falls back to BTC, the user is sent back to [SendStage.Form] with
 * the error, or to the previous stage with the failure as the fee note.
 */
suspend fun dieselApproveStep(
    context: Context,
    stage: SendStage,
    ffiSubaccount: Int,
    network: FfiNetwork,
    dieselStepLabelState: MutableState<String?>,
    feeNoteState: MutableState<DieselNote?>,
    stageState: MutableState<SendStage>,
): String {
    // Throws ClassCastException for any stage other than Diesel.
    val diesel = stage as SendStage.Diesel
    return try {
        runDieselApprove(context, diesel.session, diesel.phrase, ffiSubaccount, network,
            diesel.label, DieselStepLabelCallback(dieselStepLabelState))
            .also { RecentRecipientsStore.record(context, FfiNetworkKey(network), diesel.recipient) }
    } catch (e: DieselApproveException) {
        // Diesel failed with a BTC fallback — leave the Diesel preview.
        if (e.fallsBackToBtc) {
            // Opened straight from the form, so show a Failed stage that returns to the form.
            if (diesel.back is SendStage.Form) {
                stageState.value = SendStage.Failed(e.message.orEmpty(), SendStage.Form)
            } else {
                // Otherwise the failure travels as the fee note onto the stage the preview came
                // from.
                feeNoteState.value = DieselNote.Failed(e.failure)
                stageState.value = diesel.back
            }
        }
        throw e  // let the caller's catch map the error to a verdict
    } finally {
        // Runs on success, failure and cancellation, so no step label outlives the attempt.
        dieselStepLabelState.value = null
    }
}
