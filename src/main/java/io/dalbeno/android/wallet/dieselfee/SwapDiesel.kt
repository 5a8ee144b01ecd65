package io.dalbeno.android.wallet.dieselfee

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.wallet.BtcusdSwapRouting
import io.dalbeno.android.wallet.InlineSwapStage
import io.dalbeno.android.wallet.SendAssetRegistry
import io.dalbeno.android.wallet.SwapMode
import io.dalbeno.android.wallet.SwapReviewLine
import io.dalbeno.android.wallet.TxPreviewHost
import io.dalbeno.android.wallet.reviewAddress
import io.dalbeno.android.wallet.runDieselApprove
import java.util.concurrent.atomic.AtomicBoolean
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * A quoted stage's own payout wins over the draft value. A chain quote with no payout yields an
 * empty string rather than falling back to inputsValue.
 */
internal fun dieselExternalPayout(back: InlineSwapStage, inputsValue: String): String =
    when (back) {
        is InlineSwapStage.Quoted -> back.reviewed.externalBtcDest
        is InlineSwapStage.QuotedChain -> back.payoutTo.orEmpty()
        else -> inputsValue
    }

/**
 * Swap's DIESEL-fee state: the wallet block, the swap route and the current
 * draft feed a [SwapDieselState] that is remembered once and reads them
 * through updated state. Returning to the form resets the fee note to the
 * current block, and every stage change runs the review probe.
 */
@Composable
internal fun rememberSwapDieselState(
    stage: InlineSwapStage,
    currentStage: () -> InlineSwapStage,
    network: FfiNetwork,
    addresses: Addresses?,
    changeAddress: String?,
    subaccount: Int,
    mode: SwapMode,
    fromSym: String,
    toSym: String,
    amountInRaw: String,
    externalBtcDest: String,
    /** The fee rate carried into the swap's inputs. */
    feeRateSatPerVb: Float,
    /** A fixed payout destination; empty when there is none. */
    payoutTo: String? = "",
): SwapDieselState {
    val ctx = LocalContext.current
    val walletBlock = walletDieselBlock(
        isHardware = remember(subaccount) {
            // Re-read only when the subaccount changes, not on every recomposition.
            KeyringStore.activeEntry(ctx)?.kind == KeyringStore.WalletKind.HARDWARE_WALLET
        },
        isMainnet = network == FfiNetwork.MAINNET,
    )
    val route = swapDieselRoute(
        fromSymbol = fromSym,
        toSymbol = toSym,
        isBtcusdSwap = mode == SwapMode.SWAP && BtcusdSwapRouting.isBtcusdSwap(fromSym, toSym),
        wrapOrUnwrap = (SendAssetRegistry.isNativeBtc(fromSym) && toSym == "frBTC") ||
            (fromSym == "frBTC" && SendAssetRegistry.isNativeBtc(toSym)),
    )
    val inputs = SwapDieselInputs(
        network = network,
        taproot = addresses?.taproot,
        selected = changeAddress,
        isSupply = mode == SwapMode.SUPPLY,
        fromSym = fromSym,
        toSym = toSym,
        amountInRaw = amountInRaw,
        externalBtcDest = externalBtcDest,
        feeRateSatPerVb = feeRateSatPerVb,
        walletBlock = walletBlock,
        route = route,
    )
    val block = SwapDieselState.blockOf(inputs)
    // The fee note starts out as the current block and is re-seeded whenever the block changes.
    val feeNote = remember(block) { mutableStateOf<DieselNote?>(block?.let { DieselNote.Blocked(it) }) }
    val feeNoteState = rememberUpdatedState(feeNote)
    val inputsState = rememberUpdatedState(inputs)
    val ctxState = rememberUpdatedState(ctx)
    // Created once with no keys. The state reads inputs, context and the fee note through updated
    // State, so it always sees the latest draft without being rebuilt.
    val state = remember { SwapDieselState(ctxState, currentStage, inputsState, feeNoteState) }
    // Keyed on stage, so this runs on every stage change but resets the note only on the form,
    // dropping any failure note left by a DIESEL attempt.
    LaunchedEffect(stage) {
        if (stage is InlineSwapStage.Form) {
            state.feeNote = state.block?.let { DieselNote.Blocked(it) }
        }
    }
    // Without a wallet block, DIESEL is usable, so the overlay is warmed up ahead of time.
    LaunchedEffect(walletBlock) {
        if (walletBlock == null) warmUpDieselOverlay(ctx)
    }
    LaunchedEffect(stage) {
        state.probeOnReview(stage)
    }
    return state
}

/** The fee toggle on a BTC swap review: BTC selected, and picking DIESEL
 *  calls [onDiesel]. */
@Composable
fun SwapBtcReviewFeeToggle(
    diesel: SwapDieselState,
    btcBroadcasting: Boolean,
    onDiesel: () -> Unit,
) {
    DieselFeeToggle(
        choice = FeeChoice(FeeMode.BTC, diesel.feeNote),
        busy = diesel.starting || btcBroadcasting,
        connecting = diesel.starting,
        onPick = {
            when (it) {
                // BTC is already the selected mode on this toggle, so choosing it again does
                // nothing.
                FeeMode.BTC -> Unit
                FeeMode.DIESEL -> onDiesel()
            }
        },
    )
}

/** The fee toggle for a BTC-USD chain: with a leg it carries the state's fee
 *  note and picking DIESEL hands the leg to [onDiesel]; without one it shows
 *  the wallet block (or the BTC-swap block) and DIESEL does nothing. */
@Composable
fun SwapChainFeeToggle(
    diesel: SwapDieselState,
    chainLeg: BtcusdDieselLeg?,
    onDiesel: (BtcusdDieselLeg) -> Unit,
) {
    DieselFeeToggle(
        choice = if (chainLeg != null) FeeChoice(FeeMode.BTC, diesel.feeNote) else FeeChoice(
            FeeMode.BTC,
            DieselNote.Blocked(diesel.walletBlock ?: DieselBlock.BTC_SWAP),
        ),
        busy = diesel.starting,
        connecting = diesel.starting,
        onPick = {
            when (it) {
                FeeMode.BTC -> Unit
                // Without a chain leg, choosing DIESEL is a no-op, matching the blocked note shown
                // above.
                FeeMode.DIESEL -> chainLeg?.let(onDiesel)
            }
        },
    )
}

/** The DIESEL review of a swap: previews the DIESEL-fee transaction, signs and
 *  broadcasts it through the DIESEL session, and hands the txid to
 *  [onApproved]. Failures either return to the BTC review, fail the swap, or
 *  report a possibly-sent transaction through [onMaybeSent]. */
@Composable
fun SwapDieselReview(
    s: InlineSwapStage.Diesel,
    diesel: SwapDieselState,
    network: FfiNetwork,
    subaccount: UInt,
    amountIn: String,
    fromSym: String,
    toSym: String,
    rawToDisplay: (String) -> String,
    slipRefusal: () -> String?,
    setStage: (InlineSwapStage) -> Unit,
    onApproved: (String) -> Unit,
    onApproveStart: () -> Unit = {},
    onApproveEnd: () -> Unit = {},
    onMaybeSent: (List<String>) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    // Leaving the review closes the session unless an approve has already
    // taken it over.
    val approveStarted = remember(s) { AtomicBoolean(false) }
    DisposableEffect(s) {
        onDispose { if (!approveStarted.get()) s.session.close() }
    }
    TxPreviewHost(
        network = network,
        psbtHex = s.preview.basePsbtHex,
        approveLabel = stringResource(R.string.swap_home_broadcast_button),
        onEdit = {
            diesel.feeNote = null
            setStage(InlineSwapStage.Form)
        },
        onBroadcastingChange = { diesel.approving = it },
        broadcast = {
            approveStarted.set(true)
            var approveStart = false
            try {
                // approveStarted is already set here, so a slip refusal has to close the session
                // itself; nothing else will once the review leaves.
                val refusal = slipRefusal()
                if (refusal != null) {
                    s.session.close()
                    setStage(InlineSwapStage.Failed(refusal))
                    ""
                } else {
                    // Approve start / end bracket the broadcast; end runs even
                    // when the approve throws.
                    onApproveStart(); approveStart = true
                    // The wrap and unwrap checks mirror the wrapPair route test. Any other pair
                    // gets the generic swap label with the destination symbol.
                    val displayLabel = when {
                        SendAssetRegistry.isNativeBtc(fromSym) && toSym == "frBTC" ->
                            ctx.getString(R.string.swap_home_wrap_label)
                        fromSym == "frBTC" && SendAssetRegistry.isNativeBtc(toSym) ->
                            ctx.getString(R.string.swap_home_withdraw_unwrap_label)
                        else -> ctx.getString(R.string.swap_home_swap_label_format, toSym)
                    }
                    val txid = runDieselApprove(
                        ctx, s.session, s.phrase, subaccount, network, displayLabel,
                    ) { diesel.step = it }
                    // A throwing hand-off is only logged, so it never reaches the Throwable catch
                    // below and is never reported as possibly sent; the txid is still returned.
                    runCatching { onApproved(txid) }
                        .onFailure { Log.e("Dalbeno", "DIESEL swap hand-off failed", it) }
                    txid
                }
            } catch (e: DieselApproveException) {
                // A BTC fallback can only return to a quoted stage. When the DIESEL review was
                // entered from the form there is no BTC review to go back to, so the swap fails
                // instead.
                val back = if (e.fallsBackToBtc
                    && s.back !is InlineSwapStage.Form
                ) {
                    // Back to the BTC review, with the failure shown on the fee row.
                    diesel.feeNote = DieselNote.Failed(e.failure)
                    s.back
                } else if (e.fallsBackToBtc) {
                    InlineSwapStage.Failed(e.message ?: "")
                } else {
                    // The transaction may have been sent: report its txids.
                    runCatching { onMaybeSent(e.maybeOutTxids) }
                    // A blank message falls back to the generic possibly-sent text, so the failed
                    // stage is never shown empty.
                    val body = e.message?.takeIf { it.isNotBlank() }
                        ?: ctx.getString(R.string.ios_send_maybe_sent_body)
                    InlineSwapStage.Failed(body, maybeSent = true)
                }
                setStage(back)
                // Rethrown after the stage is set so the preview host also sees the approve as
                // failed.
                throw e
            } catch (e: Throwable) {
                // Any other failure is treated as possibly sent.
                runCatching { onMaybeSent(emptyList()) }
                setStage(InlineSwapStage.Failed(
                    ctx.getString(R.string.ios_send_maybe_sent_body), maybeSent = true,
                ))
                throw e
            } finally {
                diesel.step = null
                diesel.approving = false
                // approveStart becomes true only after onApproveStart ran, so onApproveEnd runs
                // once per start and never on the slip-refusal path. Wrapping it keeps it from
                // replacing the exception being rethrown.
                if (approveStart) runCatching { onApproveEnd() }
            }
        },
        label = "",
        onBroadcasted = {},
        // runDieselApprove records the send under its own label.
        recordHistory = false,
        busyLabel = diesel.step?.let { st -> dieselStep(st)?.let { dieselStepText(ctx, it) } },
        modifier = modifier,
        quoteHeader = {
            DieselFeeToggle(
                choice = FeeChoice(FeeMode.DIESEL, diesel.feeNote),
                busy = diesel.inFlight(),
                onPick = {
                    when (it) {
                        // This toggle shows DIESEL as selected, so only a switch to BTC has an
                        // effect.
                        FeeMode.BTC -> {
                            // Dropping back to BTC clears the note and returns
                            // to the previous stage.
                            diesel.feeNote = null
                            setStage(s.back)
                        }
                        FeeMode.DIESEL -> Unit
                    }
                },
            )
            DieselFeeHeader(s.preview, s.unwrapPayoutRaw) {
                // The pay and minimum-out lines appear only when a minimum out is known.
                s.minOutRaw?.let { minOut ->
                    SwapReviewLine(
                        stringResource(R.string.swap_home_review_pay),
                        stringResource(R.string.swap_home_pair_amount_format, amountIn, fromSym),
                    )
                    SwapReviewLine(
                        stringResource(R.string.swap_home_review_min_out),
                        stringResource(R.string.swap_home_pair_amount_format, rawToDisplay(minOut), toSym),
                    )
                }
                if (s.payoutTo.isNotBlank()) SwapReviewLine(
                    stringResource(R.string.send_review_recipient_label), reviewAddress(s.payoutTo),
                )
                // BTC-USD chain leg: the net received and, when known, the
                // minimum received, both in the destination symbol.
                s.btcusdLeg?.let { leg ->
                    val receiveLabel = stringResource(R.string.swap_home_review_receive)
                    val netDisplay = BtcusdSwapRouting.rawAmountDisplay(leg.netOut)
                    SwapReviewLine(
                        receiveLabel,
                        netDisplay?.let { stringResource(R.string.swap_home_pair_amount_format, it, toSym) }
                            ?: toSym,
                    )
                    // The minimum received line is skipped when its amount can't be displayed.
                    BtcusdSwapRouting.rawAmountDisplay(leg.minOut)?.let {
                        SwapReviewLine(
                            stringResource(R.string.dalbeno_ext_swap_quote_minimum_received),
                            stringResource(R.string.swap_home_pair_amount_format, it, toSym),
                        )
                    }
                }
            }
        },
    )
}
