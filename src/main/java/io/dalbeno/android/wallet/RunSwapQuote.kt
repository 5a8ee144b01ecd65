/*
 * Builds a liquidity-pool quote from the typed swap amounts and hands it to the guarded stage
 * update. A BTC-side swap with a known partner asset gets a chained two-transaction preparation.
 * Any other swap with both asset ids gets a single create-pool estimate. Any thrown error becomes
 * a Failed stage. The finished stage is passed with the caller's generation `gen` to
 * `swapQuoteLanding`, and `stageState` is written only when that returns non-null.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.SwapQuote
import uniffi.dalbeno_wallet_ffi.chainedBtcToAlkaneCreatePoolTwoTxPrepare
import uniffi.dalbeno_wallet_ffi.estimateAlkaneCreatePool

/**
 * Derives the first-LP quote for the current amounts and applies the guarded
 * second write (`swapQuoteLanding`) so a stale completion can never clobber a
 * newer quote.
 */
internal suspend fun runSwapQuote(
    isBtcSide: Boolean,
    partnerId: String?,
    network: FfiNetwork,
    phrase: String,
    addr: String,
    quoteRate: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: Int,
    reviewedAtClick: SwapReviewed,
    fromIdSup: String?,
    toIdSup: String?,
    ctx: Context,
    gen: Int,
    fromSymState: MutableState<String>,
    amountInState: MutableState<String>,
    amountOutState: MutableState<String>,
    liveState: State<RealtimeStateFfi?>,
    toSymState: MutableState<String>,
    quoteGenState: MutableState<Int>,
    stageState: MutableState<InlineSwapStage>,
) {
    // The stage is computed locally and `stageState` is not touched here, so the guarded write at
    // the end is this function's only write to it.
    val newStage: InlineSwapStage = try {
        if (isBtcSide && partnerId != null) {
            // Split the two typed legs by which side is native BTC.
            val causeBtcDisp = if (SendAssetRegistry.isNativeBtc(fromSymState.value)) {
                // When the from symbol is native BTC, the typed input is the BTC leg and the
                // output is the alkane leg; otherwise they swap. For example, from BTC with in
                // "0.1" and out "500", the BTC leg is 0.1 and the alkane leg is 500.
                amountInState.value
            } else {
                amountOutState.value
            }
            val causeAlkDisp = if (SendAssetRegistry.isNativeBtc(fromSymState.value)) {
                amountOutState.value
            } else {
                amountInState.value
            }
            // A null result from the 8-decimal conversion, or a negative amount, becomes 0 sats
            // instead of failing.
            val causeBtcUnit = decimalToBaseUnits(causeBtcDisp, 8)?.toLong()?.coerceAtLeast(0L) ?: 0L
            val causeAlkDecimals = swapTokenDecimals(partnerId)
            val causeAlkUnit = scaleToRaw(causeAlkDisp, causeAlkDecimals)
            val multi = chainedBtcToAlkaneCreatePoolTwoTxPrepare(
                network,
                phrase,
                addr,
                parseAlkaneId(partnerId),
                causeBtcUnit.toULong(),
                causeAlkUnit,
                quoteRate,
                ffiKind,
                ffiSubaccount,
                // Frbtc wrap premium from the live state; 0 while none is known.
                liveState.value?.frbtcWrapPremium ?: 0uL,
            )

            // The stage starts at step 1 and carries both transactions with their fees. The pay
            // amount and hold key come from the review snapshot taken at click time, not from the
            // live fields.
            InlineSwapStage.QuotedChain(
                step = 1,
                tx1Hex = multi.tx1Hex,
                tx2Hex = multi.tx2Hex,
                tx1Txid = multi.tx1Txid,
                tx2Txid = multi.tx2Txid,
                feeSatsTx1 = multi.tx1FeeSats,
                feeSatsTx2 = multi.tx2FeeSats,
                payAmount = reviewedAtClick.amountIn,
                holdKey = reviewedAtClick.holdKey,
            )
        } else if (fromIdSup == null || toIdSup == null) {
            // Reached when the BTC-side path does not apply and either asset id is missing, so no
            // FFI call is made.
            InlineSwapStage.Failed(ctx.getString(R.string.swap_home_missing_from_id))
        } else {
            val q = estimateAlkaneCreatePool(
                network,
                phrase,
                addr,
                parseAlkaneId(fromIdSup),
                scaleToRaw(amountInState.value, swapTokenDecimals(fromSymState.value)),
                parseAlkaneId(toIdSup),
                scaleToRaw(amountOutState.value, swapTokenDecimals(toSymState.value)),
                quoteRate,
                ffiKind,
                ffiSubaccount,
            )
            // Scalar copy of the FFI quote.
            val carry = SwapQuote(
                numInputs = q.numInputs,
                feeSats = q.feeSats,
                changeSats = q.changeSats,
                minAmountOut = scaleToRaw(amountOutState.value, swapTokenDecimals(toSymState.value)),
                psbtHex = q.psbtHex,
                unsignedTxid = q.unsignedTxid,
            )
            // `minOut` equals the typed output amount scaled to raw units, the same value stored
            // in the copied quote's `minAmountOut`.
            InlineSwapStage.Quoted(
                quote = carry,
                phrase = phrase,
                address = addr,
                minOut = scaleToRaw(amountOutState.value, swapTokenDecimals(toSymState.value)),
                feeRateSatPerVb = quoteRate,
                reviewed = reviewedAtClick,
            )
        }
    } catch (e: Throwable) {
        Log.e("Dalbeno", "first-LP quote failed", e)
        // Catching `Throwable` turns any FFI, parsing or scaling error into a Failed stage, and
        // that stage still goes through the guarded write below.
        InlineSwapStage.Failed(humanizeSwapError(e.message, ctx))
    }
    // Guarded SECOND write — discard leftover stale completions.
    swapQuoteLanding(gen, quoteGenState.value, stageState.value, newStage)?.let { stageState.value = it }
}
