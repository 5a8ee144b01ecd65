/*
 * Builds one swap quote from the wallet's current inputs and turns it into an InlineSwapStage that
 * the swap screen shows. It takes one of four routes: a BTCUSD exchange, a wrap, an unwrap, or an
 * alkane swap that can also chain native BTC in or out through two prepared transactions. The
 * stage state and quote generation are shared, and each write is guarded by quoteLands. This keeps
 * a run that an earlier or later click has overtaken from changing the stage. Some branches write
 * their stage and return early. The rest, and the catch path, hand a stage to swapQuoteLanding at
 * the end.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import io.dalbeno.android.R
import io.dalbeno.android.wallet.dieselfee.BtcusdDieselLeg
import io.dalbeno.android.wallet.dieselfee.SwapDieselState
import io.dalbeno.android.wallet.dieselfee.btcusdLegAllowed

import uniffi.dalbeno_wallet_ffi.AmmQuote
import uniffi.dalbeno_wallet_ffi.BtcusdAsset
import uniffi.dalbeno_wallet_ffi.BtcusdQuoteStatus
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.SwapQuote
import uniffi.dalbeno_wallet_ffi.btcToAlkaneSingleTxFits
import uniffi.dalbeno_wallet_ffi.btcusdBtcToFrusdPrepare
import uniffi.dalbeno_wallet_ffi.btcusdExchangePrepare
import uniffi.dalbeno_wallet_ffi.btcusdFrusdToBtcPrepare
import uniffi.dalbeno_wallet_ffi.chainedAlkaneToBtcPrepare
import uniffi.dalbeno_wallet_ffi.chainedBtcToAlkanePrepare
import uniffi.dalbeno_wallet_ffi.chainedBtcToAlkaneSingleTxPrepare
import uniffi.dalbeno_wallet_ffi.estimateAlkaneSwap
import uniffi.dalbeno_wallet_ffi.estimateUnwrapFrbtc
import uniffi.dalbeno_wallet_ffi.estimateWrapBtc
import uniffi.dalbeno_wallet_ffi.fetchFrbtcSigner
import uniffi.dalbeno_wallet_ffi.quoteBtcusdSwap

/**
 * Quotes the reviewed BTCUSD exchange, wrap, unwrap or alkane swap and stages
 * the result in [stageState]. SAME-EPOCH: every write is dropped if [gen] no
 * longer matches the current quote generation.
 */
internal suspend fun swapQuoteRun(
    isBtcusdSwap: Boolean,
    network: FfiNetwork,
    phrase: String,
    addr: String,
    quoteRate: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: Int,
    reviewedAtClick: SwapReviewed,
    isWrap: Boolean,
    parsedIn: Double,
    isUnwrap: Boolean,
    minOut: String,
    rustQuote: AmmQuote?,
    gen: Int,
    swapDiesel: SwapDieselState,
    fromSymState: MutableState<String>,
    toSymState: MutableState<String>,
    amountInState: MutableState<String>,
    ctx: Context,
    quoteGenState: MutableState<Int>,
    stageState: MutableState<InlineSwapStage>,
    slipBpsState: MutableState<Int>,
    slipUserSetState: MutableState<Boolean>,
    liveState: State<RealtimeStateFfi?>,
) {
    // Set only by the BTCUSD branch; declared outside the try so a failure
    // after it is set still hands the leg to the quote-failed path.
    var diesel: BtcusdDieselLeg? = null
    // The result of try/catch becomes the stage to land. Any branch that writes stageState itself
    // returns before this value is used.
    val stage = try {
        when {
            isBtcusdSwap -> {
                // The !! throws when a symbol has no BTCUSD asset. The catch below turns that into
                // a quote failure, with diesel still null.
                val from = BtcusdSwapRouting.assetFor(fromSymState.value)!!
                val to = BtcusdSwapRouting.assetFor(toSymState.value)!!
                // Raw quantum amount_in.
                val amountRaw = BtcusdSwapRouting.toRaw8(amountInState.value)
                // An amount that toRaw8 cannot convert gives a user-facing prompt to enter an
                // amount instead of a quote. The run then stops without reaching the final landing
                // call.
                if (amountRaw == null) {
                    if (quoteLands(quoteGenState, stageState, gen))
                        stageState.value = InlineSwapStage.Failed(
                            ctx.getString(R.string.swap_home_btcusd_enter_amount)
                        )
                    return
                }
                // Slippage depends on both the stored basis points and whether the user set them.
                // The result goes to the quote as an unsigned value.
                val slippageBps =
                    btcusdSlippageBps(slipBpsState.value, slipUserSetState.value).toUInt()
                val ffiQuote =
                    quoteBtcusdSwap(network, from, to, amountRaw, slippageBps)
                // Both conditions are needed because every prepare call below signs against
                // signedMinDy. An OK status with an empty signedMinDy is therefore treated like an
                // unavailable quote, and the quote's reason text is shown.
                if (ffiQuote.kind != BtcusdQuoteStatus.OK || ffiQuote.signedMinDy.isEmpty()) {
                    if (quoteLands(quoteGenState, stageState, gen))
                        stageState.value = InlineSwapStage.Failed(
                            ctx.getString(
                                R.string.swap_home_btcusd_quote_unavailable,
                                ffiQuote.reason,
                            )
                        )
                    return
                }
                // Only legs allowed by btcusdLegAllowed carry a diesel record.
                diesel = if (btcusdLegAllowed(from, to)) {
                    // The leg keeps the raw input, the signed minimum and both quoted outputs. If
                    // a later prepare call throws, quoteFailed can still see what was quoted.
                    BtcusdDieselLeg(
                        from,
                        amountRaw,
                        ffiQuote.signedMinDy,
                        ffiQuote.netOut,
                        ffiQuote.minOut,
                    )
                } else null
                // The order of the checks matters. A pair with BTC on the input side always takes
                // the first route, even before the output side is looked at. Only the first route
                // converts amountRaw with toULong before the call.
                val prep = when {
                    // BTC -> frUSD.
                    from == BtcusdAsset.BTC -> btcusdBtcToFrusdPrepare(
                        network, phrase, addr,
                        amountRaw.toULong(), ffiQuote.signedMinDy, quoteRate,
                        ffiKind, ffiSubaccount,
                    )
                    // frUSD -> BTC.
                    to == BtcusdAsset.BTC -> btcusdFrusdToBtcPrepare(
                        network, phrase, addr,
                        amountRaw, ffiQuote.signedMinDy, quoteRate,
                        ffiKind, ffiSubaccount,
                    )
                    // Any other BTCUSD pair.
                    else -> btcusdExchangePrepare(
                        network, phrase, addr,
                        from, amountRaw, ffiQuote.signedMinDy, quoteRate,
                        ffiKind, ffiSubaccount,
                    )
                }
                // A BTCUSD trade is one transaction, so the second slot stays empty with a zero
                // fee. The shown receive and minimum amounts come from the quote's netOut and
                // minOut, formatted by rawAmountDisplay.
                InlineSwapStage.QuotedChain(
                    step = 1,
                    tx1Hex = prep.txHex,
                    tx2Hex = "",
                    tx1Txid = prep.txTxid,
                    tx2Txid = "",
                    feeSatsTx1 = prep.feeSats,
                    feeSatsTx2 = 0UL,
                    receiveAmount = BtcusdSwapRouting.rawAmountDisplay(ffiQuote.netOut),
                    minReceived = BtcusdSwapRouting.rawAmountDisplay(ffiQuote.minOut),
                    btcusdLeg = diesel,
                    payAmount = reviewedAtClick.amountIn,
                    holdKey = reviewedAtClick.holdKey,
                )
            }
            // A wrap sends BTC to the frBTC signer's address. The estimate returns a wrap quote,
            // which is turned into the common SwapQuote shape so the confirm flow can handle it
            // like a swap.
            isWrap -> {
                // The frBTC signer's P2TR address is the wrap target.
                val seg = fetchFrbtcSigner(network)
                // The amount is converted at 8 decimals and negative results are clamped to zero.
                // For example, 0.0005 gives 50,000 sats, and -1 gives 0.
                val satsIn = doubleToBaseUnits(parsedIn, 8).toLong().coerceAtLeast(0L).toULong()

                // addr appears twice: once as the wallet address and again after the signer
                // address.
                val w = estimateWrapBtc(
                    network, phrase, addr,
                    seg.p2trAddress, addr, satsIn, quoteRate,
                    ffiKind, ffiSubaccount,
                )
                // Re-shape WrapQuote -> SwapQuote.
                val sq = SwapQuote(
                    numInputs = w.numInputs,
                    feeSats = w.feeSats,
                    changeSats = w.changeSats,
                    minAmountOut = w.wrapSats.toString(),
                    psbtHex = w.psbtHex,
                    unsignedTxid = w.unsignedTxid,
                )
                // A wrap is staged with the quoted wrapped sats as the minimum out, not with the
                // minOut parameter.
                InlineSwapStage.Quoted(
                    quote = sq,
                    phrase = phrase,
                    address = addr,
                    minOut = w.wrapSats.toString(),
                    feeRateSatPerVb = quoteRate,
                    reviewed = reviewedAtClick,
                )
            }
            // An unwrap burns frBTC through the same signer and gets BTC back. The quoted burn
            // amount becomes both the SwapQuote's minimum out and the staged minOut.
            isUnwrap -> {
                val s2 = fetchFrbtcSigner(network)
                val signer = s2.p2trAddress
                // BTC goes to the external destination when one is set, else to our own address.
                val owner = reviewedAtClick.externalBtcDest.ifBlank { addr }
                // The amount is scaled by the source token's decimals, not a fixed 8. It is read
                // from the live amount field rather than from the reviewed snapshot.
                val expected = scaleToRaw(
                    amountInState.value, swapTokenDecimals(fromSymState.value)
                )
                // The owner picked above is the payout target passed here. A blank externalBtcDest
                // falls back to the wallet address.
                val w = estimateUnwrapFrbtc(
                    network, phrase, addr,
                    signer, owner, expected, quoteRate,
                    ffiKind, ffiSubaccount,
                )
                // Re-shape UnwrapQuote -> SwapQuote.
                val sq = SwapQuote(
                    numInputs = w.numInputs,
                    feeSats = w.feeSats,
                    changeSats = w.changeSats,
                    minAmountOut = w.burnAmount,
                    psbtHex = w.psbtHex,
                    unsignedTxid = w.unsignedTxid,
                )
                // Unlike the alkane swap below, this stage carries no pathIds.
                InlineSwapStage.Quoted(
                    quote = sq,
                    phrase = phrase,
                    address = addr,
                    minOut = w.burnAmount,
                    feeRateSatPerVb = quoteRate,
                    reviewed = reviewedAtClick,
                )
            }
            else -> {
                // Route fromSym/toSym to alkane ids via the curated registry.
                val fromId = SendAssetRegistry.resolveAlkaneId(fromSymState.value)
                // A null id means the registry cannot resolve the symbol. The null checks below
                // rely on this: each native-BTC route needs only the other side to resolve, and a
                // pure alkane swap needs both.
                val toId = SendAssetRegistry.resolveAlkaneId(toSymState.value)
                // Native-BTC ingress: BTC (8dp) in, alkane out.
                if (SendAssetRegistry.isNativeBtc(fromSymState.value) && toId != null) {
                    // This is the same 8-decimal, clamp-at-zero conversion as the wrap route.
                    val satsIn = doubleToBaseUnits(parsedIn, 8).toLong().coerceAtLeast(0L).toULong()
                    val clientGate = liveState.value?.frBtcV2ForkHeight
                    val nodeTip = liveState.value?.btcHeight
                    val gateNetwork = FfiNetwork.MAINNET
                    // Off mainnet only the size check applies. On mainnet, live state must also
                    // report a tip at or past the fork height. For example, with a fork height of
                    // 900,000, a tip of 899,999 falls back to the two-transaction chain, while
                    // 900,000 qualifies if the transaction fits. Missing live state on mainnet
                    // always gives the two-transaction chain.
                    val singleTxChained =
                        (network != gateNetwork ||
                            (clientGate != null && nodeTip != null && nodeTip >= clientGate)) &&
                            btcToAlkaneSingleTxFits(network, parseAlkaneId(toId))
                    if (singleTxChained) {
                        // Single co-funded wrap+swap tx; the live wrap premium
                        // (0 without live state) is passed through.
                        val premium =
                            liveState.value?.frbtcWrapPremium ?: 0UL
                        // Here minOut is the caller's value, unlike the wrap route, which uses its
                        // own quoted amount.
                        val prep = chainedBtcToAlkaneSingleTxPrepare(
                            network, phrase, addr,
                            parseAlkaneId(toId), satsIn,
                            minOut, quoteRate,
                            ffiKind, ffiSubaccount,
                            premium,
                        )
                        // The stage is written directly and the run returns, so this route never
                        // reaches swapQuoteLanding.
                        if (quoteLands(quoteGenState, stageState, gen))
                            stageState.value = InlineSwapStage.QuotedChain(
                                step = 1,
                                tx1Hex = prep.txHex,
                                tx2Hex = "",
                                tx1Txid = prep.txTxid,
                                tx2Txid = "",
                                feeSatsTx1 = prep.feeSats,
                                feeSatsTx2 = 0UL,
                                payAmount = reviewedAtClick.amountIn,
                                holdKey = reviewedAtClick.holdKey,
                            )
                        return
                    }
                    // Two-tx chain: wrap, then swap; same live wrap premium.
                    val premium = liveState.value?.frbtcWrapPremium ?: 0UL
                    // The same fee rate is passed for both the wrap transaction and the swap
                    // transaction.
                    val prep = chainedBtcToAlkanePrepare(
                        network, phrase, addr,
                        parseAlkaneId(toId), satsIn,
                        minOut, quoteRate, quoteRate,
                        ffiKind, ffiSubaccount,
                        premium,
                    )
                    // This is a direct guarded write followed by a return, like the
                    // single-transaction route, but both transaction slots are filled.
                    if (quoteLands(quoteGenState, stageState, gen))
                        stageState.value = InlineSwapStage.QuotedChain(
                            step = 1,
                            tx1Hex = prep.tx1Hex,
                            tx2Hex = prep.tx2Hex,
                            tx1Txid = prep.tx1Txid,
                            tx2Txid = prep.tx2Txid,
                            feeSatsTx1 = prep.feeSatsTx1,
                            feeSatsTx2 = prep.feeSatsTx2,
                            payAmount = reviewedAtClick.amountIn,
                            holdKey = reviewedAtClick.holdKey,
                        )
                    return
                }
                // Alkane in, native BTC out; payout goes to the external
                // destination when one is set.
                if (SendAssetRegistry.isNativeBtc(toSymState.value) && fromId != null) {
                    // The alkane amount is scaled by the source token's decimals before the chain
                    // prepares the swap and unwrap.
                    val sats = scaleToRaw(
                        amountInState.value, swapTokenDecimals(fromSymState.value)
                    )
                    // A blank destination becomes null. The same value is passed to the prepare
                    // call and recorded as payoutTo, so the stage shows where the BTC goes.
                    val dest = reviewedAtClick.externalBtcDest.ifBlank { null }
                    val prep = chainedAlkaneToBtcPrepare(
                        network, phrase, addr,
                        parseAlkaneId(fromId), sats,
                        minOut, quoteRate, quoteRate,
                        ffiKind, ffiSubaccount, dest,
                    )
                    // This is another direct write and return that skips the final landing call.
                    if (quoteLands(quoteGenState, stageState, gen))
                        stageState.value = InlineSwapStage.QuotedChain(
                            step = 1,
                            tx1Hex = prep.tx1Hex,
                            tx2Hex = prep.tx2Hex,
                            tx1Txid = prep.tx1Txid,
                            tx2Txid = prep.tx2Txid,
                            feeSatsTx1 = prep.feeSatsTx1,
                            feeSatsTx2 = prep.feeSatsTx2,
                            payAmount = reviewedAtClick.amountIn,
                            payoutTo = dest,
                            holdKey = reviewedAtClick.holdKey,
                        )
                    return
                }
                // This is reached only when neither native-BTC route applied and at least one side
                // is unresolved. The message always names the target symbol, even when the source
                // is the side that failed to resolve.
                if (fromId == null || toId == null) {
                    if (quoteLands(quoteGenState, stageState, gen))
                        stageState.value = InlineSwapStage.Failed(
                            ctx.getString(
                                R.string.swap_home_requires_wrap_first_fmt,
                                toSymState.value,
                            )
                        )
                    return
                }
                // Path ids from the Rust autoquote, if any.
                val path = rustQuote?.pathIds.orEmpty()
                // Without a Rust autoquote the path is empty, and resolveSwapPath receives an
                // empty list.
                val amtIn = scaleToRaw(amountInState.value, swapTokenDecimals(fromSymState.value))

                // The estimate already returns a SwapQuote, so this route needs no reshaping.
                val est = estimateAlkaneSwap(
                    network, phrase, addr,
                    parseAlkaneId(fromId), parseAlkaneId(toId),
                    resolveSwapPath(path), amtIn, minOut, quoteRate,
                    ffiKind, ffiSubaccount,
                )
                // pathIds is kept on the stage next to the estimate, so later steps reuse the same
                // route.
                InlineSwapStage.Quoted(
                    quote = est,
                    phrase = phrase,
                    address = addr,
                    minOut = minOut,
                    pathIds = path,
                    feeRateSatPerVb = quoteRate,
                    reviewed = reviewedAtClick,
                )
            }
        }
    } catch (e: Throwable) {
        // Keep exact diagnostics local; surface a typed outcome.
        Log.e("Dalbeno", "swap/wrap quote failed", e)
        // For a stale generation the current stage is passed through unchanged. The landing call
        // below then compares the present stage with itself.
        if (!quoteLands(quoteGenState, stageState, gen)) {
            stageState.value
        } else {
            // The failure inputs come from the reviewed snapshot, not the live fields, and the
            // amount is rescaled from its decimals. The lambda lets quoteFailed check the
            // generation again later instead of relying on this check alone.
            swapDiesel.quoteFailed(
                e,
                phrase,
                minOut,
                rustQuote?.pathIds.orEmpty(),
                diesel,
                swapDiesel.inputsFor(
                    reviewedAtClick.fromSym,
                    reviewedAtClick.toSym,
                    reviewedAtClick.mode == SwapMode.SUPPLY,
                    reviewedAtClick.mode == SwapMode.SWAP,
                    scaleToRaw(reviewedAtClick.amountIn,
                        swapTokenDecimals(reviewedAtClick.fromSym)),
                    reviewedAtClick.externalBtcDest,
                    addr,
                    quoteRate,
                    reviewedAtClick.amountIn,
                ),
                { quoteLands(quoteGenState, stageState, gen) },
            )
        }
    }

    // This runs only for branches that produce a value and for the catch path. Only a non-null
    // result from swapQuoteLanding replaces the current stage.
    swapQuoteLanding(
        gen = gen,
        currentGen = quoteGenState.value,
        presentStage = stageState.value,
        next = stage,
    )?.let { stageState.value = it }
}
