/*
 * Reacts to an approval verdict from approveClassified. It marks the verdict's txids under the
 * lending hold key, then shows a failed stage with the "maybe sent" text and stops the
 * broadcasting indicator.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.R
import io.dalbeno.android.wallet.ApproveHold
import io.dalbeno.android.wallet.ApproveVerdict

internal class TxidVerdictHandler(
    private val stage: LendingStage,
    private val context: Context,
    private val stageState: MutableState<LendingStage>,
    private val broadcastingState: MutableState<Boolean>
) : (ApproveVerdict) -> Unit {
    override operator fun invoke(v: ApproveVerdict) {
        // The hold key is built from the reviewed market id and call, so stage must be
        // LendingStage.Review or the cast throws.
        ApproveHold.mark(lendingHoldKey((stage as LendingStage.Review).marketId, stage.call), v.txids)
        val _label = context.getString(R.string.ios_send_maybe_sent_body)
        stageState.value = LendingStage.Failed(_label, true)
        broadcastingState.value = false
    }
}
