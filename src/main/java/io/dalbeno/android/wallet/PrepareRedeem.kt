/*
 * Sends the amount as both a decimal string and an unsigned value, with the rate, the draft's
 * opening kind and subaccount and the group, to `flow.prepare`, then reports the result only
 * through the `stage` and `formError` callbacks; any other result leaves the stage unchanged.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalRedeemFlow
import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi

/** Runs the redeem preflight: on success the screen moves to Quoted, on a
 *  refusal or failure it returns to Form with an error message. */
internal suspend fun prepareRedeem(
    flow: FractalRedeemFlow,
    checkedDestination: String,
    amt: Long,
    rate: Float,
    draft: FractalDraft.Redeem,
    formGroup: String,
    shownEst: FractalRedeemEstimateFfi,
    ctx: Context,
    minBase: Long,
    stage: (RedeemStage) -> Unit,
    formError: (String) -> Unit,
) = try {
    when (
        val prepared = flow.prepare(
            checkedDestination,
            amt.toString(),
            amt.toULong(),
            rate,
            draft.opening.kind,
            draft.opening.subaccount,
            formGroup,
        )
    ) {
        is FractalRedeemFlow.Prepared.Ok -> {
            // Quoted carries the estimate already shown, not a new one.
            stage(RedeemStage.Quoted(prepared.commit, shownEst, amt))
        }
        is FractalRedeemFlow.Prepared.Refused -> {
            // The error is reported before the stage returns to Form.
            formError(refusalText(ctx, prepared.why, checkedDestination, minBase))
            stage(RedeemStage.Form)
        }
        else -> {}
    }
} catch (e: CancellationException) {
    // Rethrown so the catch-all below doesn't turn coroutine cancellation into a form error.
    throw e
} catch (e: Throwable) {
    Log.w("FractalRedeem", "prepare failed: ${e.javaClass.simpleName}")
    // Falls back to the exception's class name when it has no message.
    formError(ctx.getString(R.string.fractal_redeem_check_failed_fmt, e.message ?: e.javaClass.simpleName))
    stage(RedeemStage.Form)
}
