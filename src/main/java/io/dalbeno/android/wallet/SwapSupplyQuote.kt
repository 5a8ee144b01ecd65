/*
 * Builds a liquidity-supply quote on one of two paths and hands the result to the screen's shared
 * stage state. With a BTC side and a partner id, it derives both amounts and their slippage floors
 * from the reviewed snapshot and prepares two chained PSBTs. Otherwise it builds two-input call
 * arguments from the two token ids and quotes them. Any thrown error becomes a Failed stage, so
 * the landing step runs in every case.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SwapQuote
import uniffi.dalbeno_wallet_ffi.chainedBtcToAlkaneAddLiquidityPrepare
import uniffi.dalbeno_wallet_ffi.fetchHeight

/**
 * Dispatch a supply quote (one-input BTC+alkane → chained PSBTs, or
 * two-input alkane+alkane). The resulting `stage` is landed via
 * [swapQuoteLanding], which drops quotes from a stale generation.
 */
suspend fun swapSupplyQuote(
    isBtcSide: Boolean,
    partnerId: String?,
    reviewedAtClick: SwapReviewed,
    network: FfiNetwork,
    phrase: String,
    addr: String,
    quoteRate: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: Int,
    ctx: Context,
    partnerSym: String?,
    fromIdSup: String?,
    toIdSup: String?,
    parsedIn: Double,
    parsedOut: Double,
    gen: Int,
    slipBpsState: MutableState<Int>,
    fromSymState: MutableState<String>,
    toSymState: MutableState<String>,
    quoteGenState: MutableState<Int>,
    stageState: MutableState<InlineSwapStage>,
) {
    // The try covers both paths, including the chain-height fetch and the FFI calls, so a failure
    // becomes a Failed stage instead of escaping the coroutine.
    val stage: InlineSwapStage = try {
        // A BTC side without a partner id falls through to the two-input branch.
        if (isBtcSide && partnerId != null) {
            // ── One-input path: BTC + alkane → 2 chained PSBTs ─────
            // Amounts + slippage floors come from the captured
            // `reviewedAtClick`; whichever side of the reviewed pair
            // is native BTC supplies the BTC amount.
            val r = reviewedAtClick
            // Reviewing a BTC→token pair puts the BTC amount in amountIn; reviewing token→BTC puts
            // it in amountOut, and the next line takes the opposite field.
            val reviewedBtc = if (SendAssetRegistry.isNativeBtc(r.fromSym)) r.amountIn else r.amountOut
            val reviewedAlkane = if (SendAssetRegistry.isNativeBtc(r.fromSym)) r.amountOut else r.amountIn
            // A null result from the conversion becomes 0, and negatives are clamped to 0 before
            // toULong, which would otherwise wrap a negative Long to a huge unsigned value.
            val btcAmountUnits = (decimalToBaseUnits(reviewedBtc, 8)?.toLong() ?: 0L)
                .coerceAtLeast(0L).toULong()
            // The token leg is scaled to the partner token's own
            // decimal count.
            val tokenDecimalsBtcAlk = swapTokenDecimals(partnerId)
            val alkaneAmtRaw = scaleToRaw(reviewedAlkane, tokenDecimalsBtcAlk)
            // Both floors are computed with the slippage captured at review, not the live slippage
            // state.
            val aMinUnits = slipFloorRaw(btcAmountUnits.toString(), r.slipBps)
            val bMinRaw = slipFloorRaw(alkaneAmtRaw, r.slipBps)
            // The deadline is 50 blocks past the current height, for example 800,000 becomes
            // 800,050.
            val height = fetchHeight(network).toULong()
            // The same quoteRate is passed as both the child fee rate and the parent fee rate.
            val prepared = chainedBtcToAlkaneAddLiquidityPrepare(
                network = network,
                phrase = phrase,
                address = addr,
                tokenB = parseAlkaneId(partnerId),
                wrapAmountSats = btcAmountUnits,
                amountBSubunits = alkaneAmtRaw,
                minASubunits = aMinUnits,
                minBSubunits = bMinRaw,
                deadlineBlock = height + 50uL,
                feeRateSatPerVb = quoteRate,
                parentFeeRateSatPerVb = quoteRate,
                kind = ffiKind,
                subaccount = ffiSubaccount,
                // Wrap premium captured at review time, so the
                // prepared PSBTs match the reviewed quote.
                frbtcWrapPremiumUnits = reviewedAtClick.wrapPremiumUnits,
            )
            // The stage starts at step 1. Both amounts are pre-formatted with their symbols, which
            // is why amountsCarrySymbols is true. The pay amount is the BTC leg.
            InlineSwapStage.QuotedChain(
                tx1Txid = prepared.tx1Txid,
                tx2Txid = prepared.tx2Txid,
                tx1Hex = prepared.tx1Hex,
                tx2Hex = prepared.tx2Hex,
                feeSatsTx1 = prepared.feeSatsTx1,
                feeSatsTx2 = prepared.feeSatsTx2,
                receiveAmount =
                    "${ctx.getString(io.dalbeno.android.R.string.swap_home_pair_amount_format, reviewedBtc, "BTC")} + ${
                        ctx.getString(io.dalbeno.android.R.string.swap_home_pair_amount_format, reviewedAlkane, partnerSym ?: "")
                    }",
                payDisplay = ctx.getString(
                    io.dalbeno.android.R.string.swap_home_withdraw_lp_label_format,
                    "${displaySymbolFor(r.fromSym)}/${displaySymbolFor(r.toSym)}"
                ),
                step = 1,
                amountsCarrySymbols = true,
                payAmount = reviewedBtc,
                kind = ChainKind.ADD_LIQUIDITY_BTC,
                holdKey = reviewedAtClick.holdKey,
            )
        } else {
            // Two-input path: alkane + alkane.
            val idIn = fromIdSup
            val idOut = toIdSup
            // Either id being null yields a Failed stage without any network call.
            if (idIn == null || idOut == null) {
                InlineSwapStage.Failed(ctx.getString(io.dalbeno.android.R.string.swap_home_missing_from_id))
            } else {
                // The deadline is in Unix seconds, 30 minutes ahead; at 1,000,000 it becomes
                // 1,001,800.
                val deadline = System.currentTimeMillis() / 1000L + 30 * 60L
                val sArgs = supplyTwoInputCall(
                    network = network,
                    phrase = phrase,
                    fromAddressSegwit = addr,
                    fromToken = idIn,
                    toToken = idOut,
                    fromInputAmount = reviewedAtClick.amountIn,
                    toOutputAmount = reviewedAtClick.amountOut,
                    slippagePct = reviewedAtClick.slipBps,
                    feeRate = quoteRate,
                    addressKind = ffiKind,
                    subaccount = ffiSubaccount,
                    deadline = deadline,
                )
                // The same sArgs and deadline are stored in the stage, so later steps reuse the
                // exact quoted arguments.
                val q = quoteTwoInput(sArgs)
                val supplyMn: String = phrase
                // Unlike the PSBT, the two minimums here use the live slippage and symbol states
                // read at this moment. minAmountOut is scaled to the from token's decimals, and
                // minOut to the to token's decimals.
                InlineSwapStage.Quoted(
                    quote = SwapQuote(
                        numInputs = q.numInputs,
                        feeSats = q.feeSats,
                        changeSats = q.changeSats,
                        minAmountOut = computeMinOutRaw(parsedIn, slipBpsState.value, swapTokenDecimals(fromSymState.value)),
                        psbtHex = q.psbtHex,
                        unsignedTxid = q.unsignedTxid,
                    ),
                    phrase = supplyMn,
                    address = addr,
                    minOut = computeMinOutRaw(parsedOut, slipBpsState.value, swapTokenDecimals(toSymState.value)),
                    feeRateSatPerVb = quoteRate,
                    reviewed = reviewedAtClick,
                    twoInput = sArgs,
                    twoInputDeadline = deadline,
                )
            }
        }
    } catch (t: Throwable) {
        Log.e("SwapWallet", "supply quote failed", t)
        // The full throwable is logged above, while the user sees only the humanized message.
        InlineSwapStage.Failed(humanizeSwapError(t.message, ctx))
    }
    // A null result from the landing check leaves the current stage untouched.
    swapQuoteLanding(gen, quoteGenState.value, stageState.value, stage)?.let { stageState.value = it }
}
