/*
 * Quotes a liquidity withdrawal for an LP position in one of two shapes, chosen by
 * withdrawAsBtcState. The chained prepare yields two transactions with separate fees and lands a
 * QuotedChain at step 1. The single remove-liquidity estimate lands a Quoted stage instead. Both
 * shapes use the same lpRaw, quote rate, address kind and subaccount. Any thrown error becomes a
 * Failed stage with a humanized message. The chosen stage is then offered to swapQuoteLanding with
 * the caller's gen, and stageState is written only when that call returns a stage.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.ChainedRemoveLiquidityToBtcParams
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RemoveLiquidityParams
import uniffi.dalbeno_wallet_ffi.SwapQuote
import uniffi.dalbeno_wallet_ffi.chainedAlkaneRemoveLiquidityToBtcPrepare
import uniffi.dalbeno_wallet_ffi.estimateRemoveLiquidity

/** The plain/BTC remove-liquidity quote stage: BTC-out wraps the chained
 *  alkane→BTC prepare (two prepared txs), alkane-out builds the plain remove
 *  PSBT to Quote. */
internal suspend fun withdrawQuoteStage(
    pos: LpPosition,
    minA: String,
    minB: String,
    network: FfiNetwork,
    phrase: String,
    lpRaw: String,
    quoteRate: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: Int,
    reviewed: SwapReviewed,
    ctx: Context,
    addr: String,
    gen: Int,
    withdrawAsBtcState: MutableState<Boolean>,
    quoteGenState: MutableState<Int>,
    stageState: MutableState<InlineSwapStage>,
) {
    val next: InlineSwapStage = try {
        if (withdrawAsBtcState.value) {
            // The chained prepare takes the BTC side's minimum as amountAMin and names only the
            // other token, as tokenB. So the pool's pair is reordered by checking tokenAId against
            // "32:0". When tokenAId is "32:0", otherId is tokenBId and btcMin is minA. Otherwise
            // otherId is tokenAId, btcMin is minB and otherMin is minA.
            val aIsBtc = pos.tokenAId == "32:0"
            val otherId = if (aIsBtc) pos.tokenBId else pos.tokenAId
            val btcMin = if (aIsBtc) minA else minB
            val otherMin = if (aIsBtc) minB else minA
            // The same quoteRate is passed as both the fee rate and the parent fee rate, and
            // btcRecipientAddress is left null.
            val chained = chainedAlkaneRemoveLiquidityToBtcPrepare(
                network,
                phrase,
                ChainedRemoveLiquidityToBtcParams(
                    lpToken = parseAlkaneId(pos.poolId),
                    lpAmount = lpRaw,
                    tokenB = parseAlkaneId(otherId),
                    amountAMin = btcMin,
                    amountBMin = otherMin,
                    feeRateSatPerVb = quoteRate,
                    parentFeeRateSatPerVb = quoteRate,
                    kind = ffiKind,
                    subaccount = ffiSubaccount.toUInt(),
                    btcRecipientAddress = null,
                ),
            )
            // One symbol lookup serves both the receive label and the minimum text.
            val otherSym = displaySymbolFor(otherId)
            // receiveAmount only names the two assets, while minReceived carries the numbers. Each
            // raw minimum is formatted with its own token's decimals, and the BTC side uses the
            // decimals for "32:0".
            InlineSwapStage.QuotedChain(
                step = 1,
                tx1Hex = chained.tx1Hex,
                tx2Hex = chained.tx2Hex,
                tx1Txid = chained.tx1Txid,
                tx2Txid = chained.tx2Txid,
                feeSatsTx1 = chained.feeSatsTx1,
                feeSatsTx2 = chained.feeSatsTx2,
                receiveAmount = "BTC + $otherSym",
                minReceived = "${rawToDisplay(btcMin, swapTokenDecimals("32:0"))} BTC + ${rawToDisplay(otherMin, swapTokenDecimals(otherId))} $otherSym",
                payDisplay = ctx.getString(
                    R.string.swap_home_pair_amount_format,
                    reviewed.lpBurnAmount,
                    ctx.getString(
                        R.string.swap_home_withdraw_lp_label_format,
                        "${displaySymbolFor(pos.tokenAId)}/${displaySymbolFor(pos.tokenBId)}"
                    ),
                ),
                amountsCarrySymbols = true,
                kind = ChainKind.WITHDRAW_TO_BTC,
                payAmount = reviewed.lpBurnAmount,
                holdKey = reviewed.holdKey,
            )
        } else {
            // Without the BTC option, one remove-liquidity PSBT is estimated in the pool's own
            // tokenA/tokenB order. So minA and minB pass through without being reordered.
            val q2 = estimateRemoveLiquidity(
                network,
                phrase,
                RemoveLiquidityParams(
                    lpToken = parseAlkaneId(pos.poolId),
                    lpAmount = lpRaw,
                    tokenA = parseAlkaneId(pos.tokenAId),
                    tokenB = parseAlkaneId(pos.tokenBId),
                    amountAMin = minA,
                    amountBMin = minB,
                    feeRateSatPerVb = quoteRate,
                    kind = ffiKind,
                    subaccount = ffiSubaccount.toUInt(),
                ),
            )
            // The two minimums are split: the inner SwapQuote carries minA as minAmountOut, and
            // the stage-level estAmountOut carries minB.
            InlineSwapStage.Quoted(
                SwapQuote(
                    numInputs = q2.numInputs,
                    feeSats = q2.feeSats,
                    changeSats = q2.changeSats,
                    minAmountOut = minA,
                    psbtHex = q2.psbtHex,
                    unsignedTxid = q2.unsignedTxid,
                ),
                phrase = phrase,
                address = addr,
                minOut = minB,
                feeRateSatPerVb = quoteRate,
                reviewed = reviewed,
            )
        }
    } catch (t: Throwable) {
        // The message handed to humanizeSwapError can be null when the throwable has no message.
        Log.e("Dalbeno", "withdraw quote failed", t)
        InlineSwapStage.Failed(humanizeSwapError(t.message, ctx))
    }
    val landed = swapQuoteLanding(
        gen = gen,
        currentGen = quoteGenState.value,
        presentStage = stageState.value,
        next = next,
    )
    // If swapQuoteLanding returns null, the present stage is kept.
    if (landed != null) stageState.value = landed
}
