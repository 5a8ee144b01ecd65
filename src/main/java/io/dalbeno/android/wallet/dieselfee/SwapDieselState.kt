/*
 * Tracks Compose state for paying a swap's network fee with a diesel session, and turns swap
 * inputs into a diesel stage. `open` derives a plan from the inputs, builds the action JSON,
 * starts a session and returns an `InlineSwapStage.Diesel`. `quoteFailed` and `probeOnReview`
 * decide when that path applies or is blocked. All three share `feeNote`, written through
 * `noteState`, and the `opening` counter. After each suspension they check that the stage captured
 * at entry is still current, so late results never overwrite a newer screen.
 */
package io.dalbeno.android.wallet.dieselfee

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.dalbeno.android.R
import io.dalbeno.android.wallet.BtcusdSwapRouting
import io.dalbeno.android.wallet.InlineSwapStage
import io.dalbeno.android.wallet.SendAssetRegistry
import io.dalbeno.android.wallet.SwapMode
import io.dalbeno.android.wallet.humanizeSwapError
import io.dalbeno.android.wallet.reviewHoldKey
import io.dalbeno.android.wallet.swapHoldKey
import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.fetchFrbtcSigner

class SwapDieselState(
    private val ctxState: State<Context>,
    private val currentStage: () -> InlineSwapStage,
    private val inputsState: State<SwapDieselInputs>,
    private val noteState: State<MutableState<DieselNote?>>,
) {
    // Number of diesel sessions currently being opened.
    private var opening by mutableStateOf(0)

    var step by mutableStateOf<String?>(null)
    var approving by mutableStateOf(false)

    /**
     * Reads and writes go through the inner holder that `noteState` currently wraps, so each
     * access uses whichever holder it points at right then.
     */
    var feeNote: DieselNote?
        get() = noteState.value.value
        set(value) { noteState.value.value = value }

    private val ctx: Context get() = ctxState.value
    private val inputs: SwapDieselInputs get() = inputsState.value

    /**
     * A counter rather than a flag, so overlapping `open` calls do not clear each other's busy
     * state.
     */
    val starting: Boolean get() = opening > 0
    val walletBlock: DieselBlock? get() = inputs.walletBlock
    val route: SwapDieselRoute get() = inputs.route

    /**
     * Non-null when the wallet itself or the chosen route rules out diesel.
     */
    val block: DieselBlock?
        get() = blockOf(inputs)

    fun inputsFor(
        fromSym: String,
        toSym: String,
        isSupply: Boolean,
        isSwapMode: Boolean,
        amountInRaw: String,
        externalBtcDest: String,
        selected: String?,
        feeRateSatPerVb: Float,
        amountIn: String = "",
    ): SwapDieselInputs {
        // True only for the BTC/frBTC pair, in either direction: BTC→frBTC gives true, while
        // BTC→USD gives false.
        val wrapish = (fromSym == "BTC" && toSym == "frBTC") || (fromSym == "frBTC" && toSym == "BTC")
        // Starts from the current inputs, so fields not passed here, such as `network`, `taproot`
        // and `walletBlock`, carry over unchanged.
        return inputs.copy(
            isSupply = isSupply,
            fromSym = fromSym,
            toSym = toSym,
            amountIn = amountIn,
            amountInRaw = amountInRaw,
            route = swapDieselRoute(
                fromSymbol = fromSym,
                toSymbol = toSym,
                isBtcusdSwap = isSwapMode && BtcusdSwapRouting.isBtcusdSwap(fromSym, toSym),
                wrapOrUnwrap = wrapish,
            ),
            selected = selected,
            externalBtcDest = externalBtcDest,
            feeRateSatPerVb = feeRateSatPerVb,
        )
    }

    /**
     * True while an approval runs or a progress step label is shown.
     */
    fun inFlight(): Boolean = approving || step != null

    private data class BuiltAction(
        val json: String,
        val unwrapPayoutRaw: String?,
        val minOutRaw: String?,
    )

    private suspend fun buildAction(
        selected: SwapDieselInputs,
        payoutTail: String,
        amountOutMin: String,
        path: List<String>,
        btcusdLeg: BtcusdDieselLeg?,
    ): BuiltAction? {
        /**
         * A null plan makes `buildAction` return null, which `open` reports as a failed note.
         */
        val plan = swapDieselPlan(
            route = selected.route,
            btcusdLeg = btcusdLeg,
            minOut = amountOutMin,
            pathIds = path,
            amountInRaw = selected.amountInRaw,
            // Without an external payout, proceeds go to the selected address.
            payoutTo = if (payoutTail.isBlank()) selected.selected else payoutTail,
            fromId = SendAssetRegistry.resolveAlkaneId(selected.fromSym),
            toId = SendAssetRegistry.resolveAlkaneId(selected.toSym),
        ) ?: return null
        val minOutRaw = swapDieselMinOutRaw(plan)
        return when (plan) {
            is SwapDieselPlan.Wrap -> {
                // A raw amount that is not an unsigned number throws here, and `open` turns that
                // into a `Failed` note.
                val amountOut = plan.amountRaw.toULong()
                // Only wrap and unwrap need the frBTC signer; its taproot address goes into the
                // action.
                val signer = fetchFrbtcSigner(selected.network)
                BuiltAction(
                    json = DieselAction.wrap(amountOut, signer.p2trAddress),
                    unwrapPayoutRaw = null,
                    minOutRaw = minOutRaw,
                )
            }
            is SwapDieselPlan.Unwrap -> {
                val signer = fetchFrbtcSigner(selected.network)
                // Only the unwrap case sets `unwrapPayoutRaw`, and `open` uses it to decide
                // whether the stage carries a payout address.
                BuiltAction(
                    json = DieselAction.unwrap(plan.amountRaw, signer.p2trAddress, plan.payoutTo),
                    unwrapPayoutRaw = plan.amountRaw,
                    minOutRaw = minOutRaw,
                )
            }
            is SwapDieselPlan.BtcusdExchange ->
                BuiltAction(
                    json = btcusdExchangeActionJson(plan.leg),
                    unwrapPayoutRaw = null,
                    minOutRaw = minOutRaw,
                )
            is SwapDieselPlan.FactorySwap ->
                BuiltAction(
                    json = DieselAction.swap(plan.path, plan.amountIn, plan.minOut),
                    unwrapPayoutRaw = null,
                    minOutRaw = minOutRaw,
                )
        }
    }

    suspend fun open(
        phrase: String,
        minOut: String,
        pathIds: List<String>,
        back: InlineSwapStage,
        note: DieselNote?,
        btcusd: BtcusdDieselLeg? = null,
        frozen: SwapDieselInputs? = null,
        stillCurrent: (() -> Boolean)? = null,
    ): InlineSwapStage? {
        // `frozen` pins the inputs taken at quote time; otherwise the live inputs are used.
        val s = frozen ?: inputs
        val b = blockOf(s)
        // A blocked route or wallet, or a supply operation, never gets a diesel session.
        if (b != null || s.isSupply) return null
        val taproot = s.taproot ?: return null
        val flow = currentStage()
        // The staleness check compares the stage by identity with the stage captured on entry.
        val current: () -> Boolean = stillCurrent ?: { currentStage() === flow }
        val payoutTail = dieselExternalPayout(back, s.externalBtcDest)
        // Incremented before the `try`, so the `finally` keeps the count balanced on return, on
        // exception and on cancellation.
        opening += 1
        return try {
            val built = buildAction(s, payoutTail, minOut, pathIds, btcusd)
                ?: run {
                    if (current()) feeNote = DieselNote.Failed(noDieselActionFailure())
                    return null
                }
            val (session, preview) = startDieselSession(
                ctx, s.network, built.json, taproot, s.feeRateSatPerVb,
            )
            // If the user moved on while the session started, the session is closed instead of
            // being left open.
            if (!current()) {
                session.close()
                return null
            }
            // The caller's note replaces any earlier failure only once a session exists.
            feeNote = note
            InlineSwapStage.Diesel(
                session = session,
                preview = preview,
                phrase = phrase,
                unwrapPayoutRaw = built.unwrapPayoutRaw,
                back = back,
                btcusdLeg = btcusd,
                minOutRaw = built.minOutRaw,
                payAmount = s.amountIn,
                payoutTo = if (built.unwrapPayoutRaw != null) payoutTail else "",
                holdKey = reviewHoldKey(back)
                    .ifEmpty { swapHoldKey(SwapMode.SWAP, false, null, s.fromSym, s.toSym) },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled coroutine never records a failure note.
            throw e
        } catch (e: Throwable) {
            if (current()) {
                feeNote = DieselNote.Failed(dieselFailureOf(e))
            }
            null
        } finally {
            opening -= 1
        }
    }

    suspend fun quoteFailed(
        e: Throwable,
        phrase: String,
        minOut: String,
        pathIds: List<String>,
        btcusd: BtcusdDieselLeg? = null,
        frozen: SwapDieselInputs? = null,
        stillCurrent: (() -> Boolean)? = null,
    ): InlineSwapStage {
        val flow = currentStage()
        val current: () -> Boolean = stillCurrent ?: { currentStage() === flow }
        // These checks use the live inputs and route, not `frozen`.
        val shortfall = block == null &&
            !inputs.isSupply &&
            isInsufficientBtc(e.message) &&
            dieselActionReady(route, btcusd != null)
        // The diesel fleet is probed only on a BTC shortfall; otherwise the value stays null.
        val dieselReady = if (shortfall) probeDieselFleet(ctx) else null
        // A stale flow returns whatever stage is current now, leaving it untouched.
        if (!current()) return currentStage()
        when (shortfallRoute(shortfall, dieselReady)) {
            ShortfallRoute.PRESELECT -> {
                // Opens with the form as the back stage and marks diesel as preselected.
                val opened = open(
                    phrase, minOut, pathIds,
                    InlineSwapStage.Form, DieselNote.Preselected, btcusd,
                    frozen, stillCurrent,
                )
                // If the session could not be opened, control falls through to the generic failure
                // below.
                if (opened != null) return opened
            }
            ShortfallRoute.NO_WAY_TO_PAY ->
                return InlineSwapStage.Failed(
                    ctx.getString(R.string.diesel_fee_no_way_to_pay),
                )
            else -> {}
        }
        // The same staleness check is repeated here because `open` also suspends.
        if (!current()) return currentStage()
        // This is the fallback for every other case, turning the raw error message into
        // user-facing text.
        return InlineSwapStage.Failed(humanizeSwapError(e.message, ctx))
    }

    internal suspend fun probeOnReview(opened: InlineSwapStage) {
        // Applies to quoted reviews, and to chained quotes only when they include a BTC/USD leg.
        val reviewing = opened is InlineSwapStage.Quoted ||
            (opened is InlineSwapStage.QuotedChain && opened.btcusdLeg != null)
        if (!reviewing) return
        if (inputs.isSupply) return
        if (block != null || feeNote != null) return
        // These checks run again after the probe suspends: the stage is unchanged, no note has
        // appeared and no session is opening. Only an explicit `false` blocks, so a null probe
        // result does not.
        if (probeDieselFleet(ctx) == false && currentStage() === opened && feeNote == null && !starting) {
            feeNote = DieselNote.Blocked(DieselBlock.FLEET_UNAVAILABLE)
        }
    }

    companion object {
        /**
         * A wallet-level block takes precedence over a route block.
         */
        fun blockOf(i: SwapDieselInputs): DieselBlock? =
            i.walletBlock ?: (i.route as? SwapDieselRoute.Blocked)?.block
    }
}
