package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteTwoInputParams
import uniffi.dalbeno_wallet_ffi.SwapQuote

/** The BTCUSD add-liquidity quote stage: quotes the two-input execute call via
 *  [quoteTwoInput] and lands a Quoted stage, or a failure. */
internal suspend fun btcusdAddQuoteStage(
    call: AlkaneExecuteTwoInputParams,
    reviewed: SwapReviewed,
    phrase: String,
    addr: String,
    quoteRate: Float,
    ctx: Context,
    gen: Int,
    quoteGenState: MutableState<Int>,
    stageState: MutableState<InlineSwapStage>,
) {
    val next: InlineSwapStage = try {
        val q = quoteTwoInput(call)
        // btcusdMinMintRaw fills both minAmountOut and estAmountOut, so the quote shows the minimum mint. The
        // original call is kept as rawCall.
        InlineSwapStage.Quoted(
            SwapQuote(
                numInputs = q.numInputs,
                feeSats = q.feeSats,
                changeSats = q.changeSats,
                minAmountOut = reviewed.btcusdMinMintRaw,
                psbtHex = q.psbtHex,
                unsignedTxid = q.unsignedTxid,
            ),
            phrase = phrase,
            address = addr,
            minOut = reviewed.btcusdMinMintRaw,
            feeRateSatPerVb = quoteRate,
            reviewed = reviewed,
            twoInput = call,
        )
    } catch (t: Throwable) {
        Log.e("Dalbeno", "btcusd add quote failed", t)
        InlineSwapStage.Failed(humanizeSwapError(t.message, ctx))
    }
    // A null landing result leaves the current stage untouched.
    val landed = swapQuoteLanding(
        gen = gen,
        currentGen = quoteGenState.value,
        presentStage = stageState.value,
        next = next,
    )
    if (landed != null) stageState.value = landed
}
