/*
 * Turns a confirmed swap-screen review into one wallet broadcast and writes the resulting screen
 * stage back into Compose state. run checks the withdraw, supply, wrap and unwrap flags in that
 * order and falls through to an alkane swap; every branch passes stage.quote.unsignedTxid along
 * with its call. Refusals set a Failed stage and return before any broadcast. On success the sent
 * row is recorded, the draft and amount fields are cleared, balances are refreshed and the txid is
 * handed off. A thrown error goes to swapApproveFailed, which can still finish the flow through
 * onReused.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import io.dalbeno.android.R
import io.dalbeno.android.onboarding.OnboardingViewModel
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RemoveLiquidityParams
import uniffi.dalbeno_wallet_ffi.createPoolAlkane
import uniffi.dalbeno_wallet_ffi.fetchFrbtcSigner
import uniffi.dalbeno_wallet_ffi.removeLiquidityBroadcast
import uniffi.dalbeno_wallet_ffi.swapAlkane
import uniffi.dalbeno_wallet_ffi.unwrapFrbtcBroadcast
import uniffi.dalbeno_wallet_ffi.wrapBtcBroadcast

// Inline swap broadcast: resolve the quoted stage and the current review into FFI arguments, call the
//   matching wallet function (remove liquidity, two-input supply, create pool, wrap, unwrap or swap),
//   then record the sent row, clear the draft and hand the txid off.
internal class SwapBroadcast(
    private val isWithdraw: Boolean,
    private val reviewed: SwapReviewed,
    private val stage: InlineSwapStage.Quoted,
    private val network: FfiNetwork,
    private val isSupply: Boolean,
    private val isWrap: Boolean,
    private val isUnwrap: Boolean,
    private val quotedLabel: String,
    private val model: OnboardingViewModel,
    private val postsBefore: Long,
    private val context: Context,
    private val stageState: androidx.compose.runtime.MutableState<InlineSwapStage>,
    private val btcusdLpUnquotableState: androidx.compose.runtime.MutableState<String?>,
    private val amountInState: androidx.compose.runtime.MutableState<String>,
    private val amountOutState: androidx.compose.runtime.MutableState<String>,
    private val lpAmountState: androidx.compose.runtime.MutableState<String>,
    private val btcusdMinMintRawState: androidx.compose.runtime.MutableState<String>,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (String) -> Unit,
    private val lpBurnAmountState: androidx.compose.runtime.MutableState<String>,
) {
    suspend fun run() {
        // The try/catch is an expression whose value (Form on success, or the stage
        // swapApproveFailed returns) is assigned here. A branch that returns early never reaches
        // this assignment, which is why each one sets Failed itself first.
        stageState.value = try {
        val txid = if (isWithdraw) {
            // A withdraw needs a chosen LP position, so without one the flow fails before any FFI
            // call.
            val pos = reviewed.lpPosition
                ?: return run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.swap_home_withdraw_pick_position_first)) }
            // The burn amount is always scaled with 8 decimals, while the supply, unwrap and swap
            // branches use swapTokenDecimals for the token involved.
            val lpBurnRaw = scaleToRaw(reviewed.lpBurnAmount, 8)
            // Both minimums come from the quoted stage rather than being recomputed from the
            // review: token A's from the quote and token B's from the stage itself.
            val minOutA = stage.quote.minAmountOut
            val minOutB = stage.minOut
            // Withdrawing as BTC is refused.
            if (reviewed.withdrawAsBtc) {
                stageState.value = InlineSwapStage.Failed(context.getString(R.string.error_tx_review_changed)); return
            }
            removeLiquidityBroadcast(
                network, stage.phrase,
                RemoveLiquidityParams(
                    lpToken = parseAlkaneId(pos.poolId),
                    lpAmount = lpBurnRaw,
                    tokenA = parseAlkaneId(pos.tokenAId),
                    tokenB = parseAlkaneId(pos.tokenBId),
                    amountAMin = minOutA,
                    amountBMin = minOutB,
                    feeRateSatPerVb = stage.feeRateSatPerVb,
                    kind = reviewed.kind,
                    subaccount = reviewed.subaccount,
                ),
                reviewedUnsignedTxid = stage.quote.unsignedTxid,
            )
        } else if (isSupply) {
            // BTCUSD LP pairs are handled entirely inside this block and return, so they never
            // reach the shared success tail at the bottom.
            if (isBtcusdLpPair(reviewed.fromSym, reviewed.toSym)) {
                // BTC as a pool token is refused; both-alkane BTCUSD supply goes through the two-input path.
                if (reviewed.btcusdMinMintRaw.isEmpty()) {
                    // An empty min-mint value means no quote exists; the stored unquotable reason
                    // is shown if there is one, otherwise the enter-amount prompt.
                    stageState.value = InlineSwapStage.Failed(btcusdLpUnquotableState.value ?: context.getString(R.string.swap_home_enter_amount)); return
                }
                val structurallyRefused = SendAssetRegistry.isNativeBtc(reviewed.fromSym) || SendAssetRegistry.isNativeBtc(reviewed.toSym)
                if (structurallyRefused) {
                    stageState.value = InlineSwapStage.Failed(context.getString(R.string.convert_pool_btcusd_btc_refused)); return
                }
                // A missing twoInput means the quoted stage no longer matches the review.
                val two = stage.twoInput ?: run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.error_tx_review_changed)); return }
                // Unlike the shared tail, this path also clears amountOut, lpAmount and the
                // min-mint field, and sets Form itself before returning.
                val txid = two.broadcastTwoInput(stage.quote.unsignedTxid); recordSent(context, network, txid, context.getString(R.string.swap_home_supply_label)); model.clearSwapDraft(); model.refreshBalances(); amountInState.value = ""; amountOutState.value = ""; lpAmountState.value = ""; btcusdMinMintRawState.value = ""; stageState.value = InlineSwapStage.Form; handOff(handOffGate, onBroadcasted, txid); return
            }
            if (reviewed.firstLpMode) {
                // First liquidity provider: create the pool.
                val aId = SendAssetRegistry.resolveAlkaneId(reviewed.fromSym)
                    ?: run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.swap_home_missing_from_id)); return }
                val bId = SendAssetRegistry.resolveAlkaneId(reviewed.toSym)
                    ?: run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.swap_home_missing_to_id)); return }
                // Each side is scaled by its own token's decimals, so the two amounts can use
                // different scales.
                val txid = createPoolAlkane(
                    network, stage.phrase, stage.quote.unsignedTxid,
                    parseAlkaneId(aId), scaleToRaw(reviewed.amountIn, swapTokenDecimals(reviewed.fromSym)),
                    parseAlkaneId(bId), scaleToRaw(reviewed.amountOut, swapTokenDecimals(reviewed.toSym)),
                    stage.feeRateSatPerVb, reviewed.kind, reviewed.subaccount,
                )
                recordSent(context, network, txid, context.getString(R.string.swap_home_supply_label))
                // This clears amountIn and amountOut but leaves lpAmount untouched.
                model.clearSwapDraft(); model.refreshBalances(); amountInState.value = ""; amountOutState.value = ""; stageState.value = InlineSwapStage.Form
                handOff(handOffGate, onBroadcasted, txid); return
            }
            // A BTC leg whose alkane partner resolves is refused; everything else goes through the two-input path.
            val structurallyRefused = SendAssetRegistry.isNativeBtc(reviewed.fromSym)
                || SendAssetRegistry.isNativeBtc(reviewed.toSym)
            // pairedSym is the symbol opposite a native BTC leg, or null when neither side is BTC.
            val pairedSym = if (SendAssetRegistry.isNativeBtc(reviewed.fromSym)) reviewed.toSym
                else if (SendAssetRegistry.isNativeBtc(reviewed.toSym)) reviewed.fromSym else null
            val hasToId = pairedSym?.let { SendAssetRegistry.resolveAlkaneId(it) } != null
            // Traced cases: with neither side BTC, pairedSym is null, so the flow takes the
            // two-input path. With BTC plus a partner that resolves, it is refused. With BTC plus
            // a partner that does not resolve, hasToId is false, so it still takes the two-input
            // path.
            if (!(structurallyRefused && hasToId)) {
                val two = stage.twoInput ?: run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.error_tx_review_changed)); return }
                // The txid returned here feeds the shared success tail below.
                two.broadcastTwoInput(stage.quote.unsignedTxid)
            } else {
                stageState.value = InlineSwapStage.Failed(context.getString(R.string.error_tx_review_changed)); return
            }
        } else if (isWrap) {
            // The signer is fetched on every wrap, and only its P2TR address is passed on.
            val signerAddr = fetchFrbtcSigner(network)
            // A negative converted value is clamped to 0 before toULong, so it cannot wrap around
            // to a huge unsigned amount.
            val wrapAmount = doubleToBaseUnits(reviewed.parsedIn, 8).toLong().coerceAtLeast(0L).toULong()
            wrapBtcBroadcast(
                network, stage.phrase, stage.address, signerAddr.p2trAddress, stage.address,
                wrapAmount, stage.feeRateSatPerVb, reviewed.kind, reviewed.subaccount,
                stage.quote.unsignedTxid,
            )
        } else if (isUnwrap) {
            val signerAddr = fetchFrbtcSigner(network)
            val externalDest = reviewed.externalBtcDest
            // A blank external destination, including whitespace-only input, falls back to the
            // wallet's own address.
            val btcDestEff = if (externalDest.isBlank()) stage.address else externalDest
            val unwrapRaw = scaleToRaw(reviewed.amountIn, swapTokenDecimals(reviewed.fromSym))
            unwrapFrbtcBroadcast(
                network, stage.phrase, stage.address, signerAddr.p2trAddress, btcDestEff, unwrapRaw,
                stage.feeRateSatPerVb, reviewed.kind, reviewed.subaccount, stage.quote.unsignedTxid,
            )
        } else {
            // Alkane-to-alkane swap; native BTC on either side is refused.
            val toAlkaneId = SendAssetRegistry.resolveAlkaneId(reviewed.toSym)
            // The from side is checked for native BTC before its id is resolved, so BTC fails with
            // the review-changed message rather than the missing-id one.
            val btcOut = SendAssetRegistry.isNativeBtc(reviewed.fromSym)
            if (btcOut) {
                stageState.value = InlineSwapStage.Failed(context.getString(R.string.error_tx_review_changed)); return
            }
            val fromAlkaneId = SendAssetRegistry.resolveAlkaneId(reviewed.fromSym)
                ?: run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.swap_home_missing_from_id)); return }
            // The to side follows the same order: the BTC refusal comes before the missing-to-id
            // error.
            if (SendAssetRegistry.isNativeBtc(reviewed.toSym)) {
                stageState.value = InlineSwapStage.Failed(context.getString(R.string.error_tx_review_changed)); return
            }
            val toId = toAlkaneId
                ?: run { stageState.value = InlineSwapStage.Failed(context.getString(R.string.swap_home_missing_to_id)); return }
            // The route comes from stage.pathIds, and the minimum output from the quoted stage.
            swapAlkane(
                network, stage.phrase, stage.quote.unsignedTxid,
                parseAlkaneId(fromAlkaneId), parseAlkaneId(toId), resolveSwapPath(stage.pathIds),
                scaleToRaw(reviewed.amountIn, swapTokenDecimals(reviewed.fromSym)), stage.minOut,
                stage.feeRateSatPerVb, reviewed.kind, reviewed.subaccount,
            )
        }
        // The shared tail labels the row with quotedLabel, while the supply paths that return
        // early use the supply label.
        recordSent(context, network, txid, quotedLabel)
        // Broadcast succeeded: reset the form in place and hand the txid off.
        model.clearSwapDraft(); model.refreshBalances(); amountInState.value = ""
        // Only a withdraw clears the burn amount; the other amount fields keep their values here.
        if (isWithdraw) lpBurnAmountState.value = ""
        // The hand-off happens before Form becomes the stage through the assignment at the top.
        handOff(handOffGate, onBroadcasted, txid)
        InlineSwapStage.Form
    } catch (e: Throwable) {
        // Any Throwable lands here, including a coroutine cancellation exception.
        Log.e("Dalbeno", "swap broadcast failed", e)
        // Only the quoted unsigned txid is listed as this wallet's own.
        val ids = ApproveIds(ownUnsigned = listOf(stage.quote.unsignedTxid))
        val sourceKey = reviewed.holdKey
        // Applied when the failed broadcast turns out to have gone through under the given txid.
        val onReused: (String) -> InlineSwapStage = { reusedTxid ->
            recordSent(context, network, reusedTxid, quotedLabel)
            model.clearSwapDraft(); model.refreshBalances(); amountInState.value = ""
            if (isWithdraw) lpBurnAmountState.value = ""
            handOff(handOffGate, onBroadcasted, reusedTxid)
            InlineSwapStage.Form
        }
        // Its return value becomes the stage assigned at the top. onReused repeats the success
        // tail with the reported txid, and a FailedStageSupplier built from the same error and
        // context is passed alongside it.
        swapApproveFailed(context, network, e, postsBefore, ids, quotedLabel, sourceKey, onReused, FailedStageSupplier(e, context))
    }
    }
}
