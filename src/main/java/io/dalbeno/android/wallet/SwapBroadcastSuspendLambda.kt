/*
 * Broadcasts a quoted two-transaction swap chain through the FFI and turns the outcome into the
 * next InlineSwapStage, which is written to stageDelegate once at the end. The stage must be a
 * QuotedChain holding both signed hex transactions and their precomputed txids. On a normal
 * return, the result's second txid decides between full and partial success. On a throw,
 * ApproveOutcome.classify decides whether nothing, both legs or an uncertain subset went out. Full
 * success ends in bothOut, which records both txids, clears the amount and hands off.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SendStateFfi
import uniffi.dalbeno_wallet_ffi.broadcastChainPair

// Broadcasts the chained swap pair and applies the resulting stage to the snapshot state:
//   on success → clear draft + refresh + record both txids + clear amountIn + hand off;
//   on failure → classify the outcome and route to .failed, partial failure or bothOut.
internal class SwapBroadcastSuspendLambda(
    private val network: FfiNetwork,
    private val stage: InlineSwapStage,
    private val vm: OnboardingViewModel,
    private val tx1Label: String,
    private val postsBefore: Long,
    private val ctx: Context,
    private val tx2Label: String,
    private val holdKey: String,
    private val amountInDelegate: MutableState<String>,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (String) -> Unit,
    private val stageDelegate: MutableState<InlineSwapStage>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope argument is unused; all steps run one after another in the calling
     * coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // The try/catch is an expression, and the last value of whichever branch runs becomes
        // next.
        val next: InlineSwapStage =
            try {
                val q = stage as InlineSwapStage.QuotedChain
                // Any throw from here on lands in the catch and is classified there with both
                // quoted txids. That includes throws from the view-model calls and history
                // recording below.
                val result = broadcastChainPair(network, q.tx1Hex, q.tx2Hex)
                // These run before the result is inspected, so partial success also clears the
                // draft and refreshes balances.
                vm.clearSwapDraft()
                vm.refreshBalances()
                val tx2 = result.tx2Txid
                // An empty tx2Txid in the result is read as the first leg having gone out without
                // the second.
                if (tx2.isNotEmpty()) {
                    // Both legs broadcast: record both txids, clear the amount
                    // and hand off to the caller.
                    bothOut(
                        tx1 = tx1Label,
                        tx2 = tx2Label,
                        ctx = ctx,
                        network = network,
                        amountIn = amountInDelegate,
                        gate = handOffGate,
                        onBroadcasted = onBroadcasted,
                        tx1Txid = result.tx1Txid,
                        tx2Txid = result.tx2Txid,
                    )
                } else {
                    // tx1 broadcast, tx2 failed → partial-failure
                    recordSent(ctx, network, result.tx1Txid, tx1Label)
                    // Classify the missing second leg to choose between both-out,
                    // partial failure and maybe-sent.
                    val verdict = ApproveOutcome.classify(
                        e = IllegalStateException("second leg failed"),
                        postsBefore = postsBefore.toULong(),
                        ids = ApproveIds(listOf(q.tx2Txid)),
                    )
                    // Both checks must pass. A SENT verdict that omits q.tx2Txid falls to the
                    // maybe-sent branch, not to bothOut. The result has no second txid here, so
                    // the quoted one is used.
                    if (verdict.state == SendStateFfi.SENT && q.tx2Txid in verdict.sentTxids) {
                        // The second leg was seen as sent after all.
                        bothOut(
                            tx1 = tx1Label,
                            tx2 = tx2Label,
                            ctx = ctx,
                            network = network,
                            amountIn = amountInDelegate,
                            gate = handOffGate,
                            onBroadcasted = onBroadcasted,
                            tx1Txid = result.tx1Txid,
                            tx2Txid = q.tx2Txid,
                        )
                    } else if (verdict.state == SendStateFfi.NOT_SENT) {
                        // The format resource is chosen by q.kind and is filled with only the
                        // first 8 characters of the tx1 txid.
                        InlineSwapStage.Failed(
                            message = ctx.getString(chainPartialFailure(q.kind), result.tx1Txid.take(8)),
                        )
                    } else {
                        // Falls back to the quoted second txid when the classifier returns none,
                        // then drops blank entries before they reach swapMaybeSent.
                        val txids = verdict.txids.ifEmpty { listOf(q.tx2Txid) }.filter { !it.isBlank() }
                        swapMaybeSent(ctx, network, txids, tx2Label, holdKey)
                        InlineSwapStage.Failed(
                            message = ctx.getString(R.string.ios_send_maybe_sent_body),
                            maybeSent = true,
                        )
                    }
                }
            } catch (e: Throwable) {
                val q = stage as InlineSwapStage.QuotedChain
                Log.e("Dalbeno", "chain broadcast failed", e)
                // Both quoted txids are passed here, unlike the partial branch, since an exception
                // gives no result showing which leg went out.
                val verdict = ApproveOutcome.classify(
                    e = e,
                    postsBefore = postsBefore.toULong(),
                    ids = ApproveIds(listOf(q.tx1Txid, q.tx2Txid)),
                )
                 when (verdict.state) {
                    // Only this branch leaves the draft and balances untouched, because classify
                    // reported NOT_SENT.
                    SendStateFfi.NOT_SENT -> InlineSwapStage.Failed(
                        // Route the FFI error through the humanizer before showing it.
                        message = humanizeSwapError(e.message, ctx),
                    )
                    SendStateFfi.SENT -> {
                        vm.clearSwapDraft()
                        vm.refreshBalances()
                        // Only membership of the second txid decides full success; tx1 is not
                        // checked against sentTxids before bothOut records it.
                        if (q.tx2Txid in verdict.sentTxids) {
                            bothOut(
                                tx1 = tx1Label,
                                tx2 = tx2Label,
                                ctx = ctx,
                                network = network,
                                amountIn = amountInDelegate,
                                gate = handOffGate,
                                onBroadcasted = onBroadcasted,
                                tx1Txid = q.tx1Txid,
                                tx2Txid = q.tx2Txid,
                            )
                        } else {
                            // Only tx1 landed.
                            recordSent(ctx, network, q.tx1Txid, tx1Label)
                            InlineSwapStage.Failed(
                                message = ctx.getString(chainPartialFailure(q.kind), q.tx1Txid.take(8)),
                            )
                        }
                    }
                    else -> {
                        // Any other state is treated as uncertain: the draft is still cleared,
                        // balances refreshed, and each txid recorded as sent or maybe-pending.
                        vm.clearSwapDraft()
                        vm.refreshBalances()
                        // Per-leg labels: q.tx2Txid identifies the second leg.
                        for (sent in verdict.sentTxids) {
                            // The label falls back to tx1Label for anything other than q.tx2Txid,
                            // while the loop below falls back to tx2Label for anything other than
                            // q.tx1Txid.
                            recordSent(
                                ctx,
                                network,
                                sent,
                                if (sent == q.tx2Txid) tx2Label else tx1Label,
                            )
                        }
                        // Example: with txids [T1, T2] and sentTxids [T1], T1 is recorded as sent
                        // with tx1Label and T2 as maybe-pending with tx2Label. The hold is then
                        // placed on T2.
                        for (unknown in verdict.txids) {
                            if (unknown !in verdict.sentTxids) {
                                TxHistory.recordMaybePending(
                                    ctx,
                                    network,
                                    unknown,
                                    if (unknown == q.tx1Txid) tx1Label else tx2Label,
                                )
                            }
                        }
                        // Hold the key on the last txid not yet seen as sent.
                        ApproveHold.mark(
                            key = holdKey,
                            txids = listOfNotNull(verdict.txids.filter { it !in verdict.sentTxids }.lastOrNull()),
                        )
                        // Maybe-sent is returned even when every txid was seen as sent, in which
                        // case the hold above receives an empty list.
                        InlineSwapStage.Failed(
                            message = ctx.getString(R.string.ios_send_maybe_sent_body),
                            maybeSent = true,
                        )
                    }
                }
            }
        // The stage is written only here, after the chosen branch's history, hold and hand-off
        // side effects have all run.
        setStage(stageDelegate, next)
    }

    // Both legs are out: record them, clear the amount and hand off the second txid.
    private fun bothOut(
        tx1: String,
        tx2: String,
        ctx: Context,
        network: FfiNetwork,
        amountIn: MutableState<String>,
        gate: HandOffGate,
        onBroadcasted: (String) -> Unit,
        tx1Txid: String,
        tx2Txid: String,
    ): InlineSwapStage {
        recordSent(ctx, network, tx1Txid, tx1)
        recordSent(ctx, network, tx2Txid, tx2)
        setAmountIn(amountIn, "")
        // Only the second txid goes to handOff, together with the gate and callback.
        handOff(gate, onBroadcasted, tx2Txid)
        return InlineSwapStage.Form
    }

}
