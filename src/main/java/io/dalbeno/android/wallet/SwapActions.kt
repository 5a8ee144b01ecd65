package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.FireAmount
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteQuote
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteTwoInputParams
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SendStateFfi
import uniffi.dalbeno_wallet_ffi.defaultAlkaneSwapSlippagePct
import uniffi.dalbeno_wallet_ffi.estimateAlkaneExecuteTwoInput
import uniffi.dalbeno_wallet_ffi.executeAlkaneTwoInput

// Helpers of the swap tab (SwapHomeScreen and the quote / broadcast steps split out of it).

/** An LP position of the wallet: the pool, its two tokens, and the held LP and its underlying amounts. */
data class LpPosition(
    val poolId: String,
    val label: String,
    val tokenAId: String,
    val tokenBId: String,
    val symA: String,
    val symB: String,
    val lpBalance: Double,
    val amountA: Double,
    val amountB: Double,
    val lpSupply: Double,
)

/** Scale a decimal string up to base units; "0" when it doesn't parse. */
fun scaleToRaw(decimal: String, decimals: Int = 8): String {
    // An unparseable decimal yields "0", not null, so callers can't tell bad input from a zero
    // amount.
    return FireAmount.parseAmountToBaseUnits(decimal, decimals)?.toString() ?: "0"
}

// State accessors the swap lambdas use on the screen's state holders.
internal fun <T> setStage(state: MutableState<T>, value: T) { state.value = value }
internal fun setAmountIn(state: MutableState<String>, value: String) { state.value = value }
internal fun getAmountIn(state: MutableState<String>): String = state.value
internal fun setAmountOut(state: MutableState<String>, value: String) { state.value = value }
internal fun setLpAmount(state: MutableState<String>, value: String) { state.value = value }
internal fun setFromSym(state: MutableState<String>, value: String) { state.value = value }
internal fun getFromSym(state: MutableState<String>): String = state.value
internal fun setToSym(state: MutableState<String>, value: String) { state.value = value }
internal fun getToSym(state: MutableState<String>): String = state.value
internal fun setQuoteGen(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getQuoteGen(state: MutableState<Int>): Int = state.value
internal fun setLeader(state: MutableState<AmountLeader>, value: AmountLeader) { state.value = value }
internal fun setSupplyLeader(state: MutableState<SupplyLeader>, value: SupplyLeader) { state.value = value }
internal fun setSupplyDirection(state: MutableState<SupplyDirection>, value: SupplyDirection) { state.value = value }
internal fun getSupplyDirection(state: MutableState<SupplyDirection>): SupplyDirection = state.value
internal fun setPickerOpen(state: MutableState<PickerSlot?>, value: PickerSlot) { state.value = value }
internal fun setLpPickerOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** A quote result may land only while its generation is current and the screen still waits for it. */
internal fun quoteLands(quoteGenState: MutableState<Int>, stageState: MutableState<InlineSwapStage>, gen: Int): Boolean =
    quoteGenState.value == gen && stageState.value is InlineSwapStage.Quoting

/** The stage to write for a finished quote, or null when it is stale and must be dropped. */
internal fun swapQuoteLanding(gen: Int, currentGen: Int, presentStage: InlineSwapStage, next: InlineSwapStage): InlineSwapStage? =
    if (gen == currentGen && presentStage is InlineSwapStage.Quoting) next else null

/** True while a BTC broadcast or a DIESEL approve of this swap is running. */
internal fun sendInFlight(swapDiesel: io.dalbeno.android.wallet.dieselfee.SwapDieselState, stageState: MutableState<InlineSwapStage>): Boolean =
    stageState.value is InlineSwapStage.Broadcasting || swapDiesel.inFlight()

/** Set while a swap send launched by [runSwapSend] runs. */
internal val swapSending = mutableStateOf(false)

/** Reports that the swap send has settled. */
internal fun swapSettled() { swapSending.value = false }

/** Hold key of a reviewed swap draft. */
internal fun swapHoldKey(mode: SwapMode, inWithdrawFlow: Boolean, lpPosition: LpPosition?, fromSym: String, toSym: String): String = when {
    mode == SwapMode.SUPPLY && inWithdrawFlow && lpPosition != null -> ApproveHold.swapWithdraw(lpPosition.poolId)
    mode == SwapMode.SUPPLY -> ApproveHold.swapSupply(fromSym, toSym)
    else -> ApproveHold.swap(mode.name, fromSym, toSym)
}

/** The hold key a quoted stage carries, or "" for a stage without one. */
internal fun reviewHoldKey(stage: InlineSwapStage): String = when (stage) {
    is InlineSwapStage.Quoted -> stage.reviewed.holdKey
    is InlineSwapStage.QuotedChain -> stage.holdKey
    is InlineSwapStage.Diesel -> stage.holdKey
    else -> ""
}

/** An address shortened for a review line. */
internal fun reviewAddress(address: String): String =
    if (address.length > 24) "${address.take(12)}…${address.takeLast(8)}" else address

/** The swap route as the core takes it: the hop ids joined with commas, empty for a direct swap. */
internal fun resolveSwapPath(pathIds: List<String>): String = pathIds.joinToString(",")

/** Core swap errors for display: raw 8-decimal amounts in the text read as whole units. */
internal fun humanizeSwapError(message: String?, ctx: Context): String {
    val m = message?.trim().orEmpty()
    if (m.isEmpty()) return ctx.getString(R.string.swap_home_enter_amount)
    return Regex("""\b(\d{9,})\b""").replace(m, HumanizeSwapErrorTransform)
}

/** A slippage fraction (0.005 = 0.5%) as percent text with up to two decimals. */
internal fun formatSlipPct(fraction: Double): String = SwapPrefs.slippagePctText(Math.round(fraction * 10_000).toInt())

/** Tier name of a slippage tolerance. */
internal fun slipTierLabel(bps: Int): String = when {
    bps < 30 -> "Tight"
    bps <= 100 -> "Normal"
    else -> "Wide"
}

/** The default slippage tolerance in basis points, from the core's default percent. */
internal fun androidDefaultSlipBps(): Int =
    (runCatching { defaultAlkaneSwapSlippagePct() }.getOrDefault(SwapPrefs.DEFAULT_MAX_SLIPPAGE_PCT) * 100).toInt()
        .coerceIn(0, SwapPrefs.MAX_SLIPPAGE_BPS)

/** Slippage of a BTCUSD-pool move: the user's value when set, else the pool default. */
internal fun btcusdSlippageBps(slipBps: Int, userSet: Boolean): Int =
    BtcusdSwapRouting.effectiveBtcusdSlippageBps(slipBps, userSet)

/** Minimum out in base units: [amount] less [slipBps], at [decimals]. */
internal fun computeMinOutRaw(amount: Double, slipBps: Int, decimals: Int): String =
    doubleToBaseUnits(amount * (10_000 - slipBps).coerceAtLeast(0) / 10_000.0, decimals).toString()

/** A raw amount less [slipBps], rounded down. */
internal fun slipFloorRaw(raw: String, slipBps: Int): String =
    ((raw.toBigIntegerOrNull() ?: BigInteger.ZERO) * BigInteger.valueOf((10_000 - slipBps).coerceAtLeast(0).toLong()) /
        BigInteger.valueOf(10_000)).toString()

/** Message for a two-transaction chain whose second leg did not go out; takes the first txid prefix. */
internal fun chainPartialFailure(kind: ChainKind): Int = when (kind) {
    ChainKind.SWAP -> R.string.swap_chain_partial_swap
    ChainKind.ADD_LIQUIDITY_BTC -> R.string.swap_chain_partial_supply
    ChainKind.WITHDRAW_TO_BTC -> R.string.swap_chain_partial_withdraw
}

/** True for the frBTC/frUSD (BTCUSD) pool pair. */
internal fun isBtcusdLpPair(fromSym: String, toSym: String): Boolean = BtcusdSwapRouting.isBtcusdSwap(fromSym, toSym)

/** Records a swap send in history. */
internal fun recordSent(ctx: Context, network: FfiNetwork, txid: String, label: String) =
    TxHistory.recordSent(ctx, network, txid, label)

/** Hands [txid] to [onBroadcasted] through the gate (now, or once the screen is back). */
internal fun handOff(gate: HandOffGate, onBroadcasted: (String) -> Unit, txid: String) = gate.run { onBroadcasted(txid) }

/** Txids that may have gone out: kept as maybe-pending in history and held under [holdKey]. */
internal fun swapMaybeSent(ctx: Context, network: FfiNetwork, txids: List<String>, label: String, holdKey: String) {
    txids.forEach { TxHistory.recordMaybePending(ctx, network, it, label) }
    if (holdKey.isNotEmpty()) ApproveHold.mark(holdKey, txids)
}

/** The stage after a failed swap broadcast, from the core's verdict on whether it went out. */
internal fun swapApproveFailed(
    ctx: Context,
    network: FfiNetwork,
    e: Throwable,
    postsBefore: Long,
    ids: ApproveIds,
    label: String,
    holdKey: String,
    onSent: (String) -> InlineSwapStage,
    notSent: () -> InlineSwapStage,
): InlineSwapStage {
    val verdict = ApproveOutcome.classify(e, postsBefore.toULong(), ids)
    return when {
        verdict.state == SendStateFfi.SENT && verdict.sentTxids.isNotEmpty() -> onSent(verdict.sentTxids.first())
        verdict.state == SendStateFfi.NOT_SENT -> notSent()
        else -> {
            swapMaybeSent(ctx, network, verdict.txids, label, holdKey)
            InlineSwapStage.Failed(ctx.getString(R.string.ios_send_maybe_sent_body), maybeSent = true)
        }
    }
}

/** Quotes a two-input execute (supply of two tokens). */
internal fun quoteTwoInput(params: AlkaneExecuteTwoInputParams): AlkaneExecuteQuote = estimateAlkaneExecuteTwoInput(params)

/** Signs and broadcasts the reviewed two-input execute; returns the txid. */
internal fun AlkaneExecuteTwoInputParams.broadcastTwoInput(reviewedUnsignedTxid: String): String =
    executeAlkaneTwoInput(this, reviewedUnsignedTxid)

/** The AMM factory, which routes a two-token call to the pair's pool. */
internal const val AMM_FACTORY_ID = "4:65522"

/** Opcode of the call that adds both input tokens as liquidity. */
internal const val POOL_ADD_LIQUIDITY_OPCODE = "1"

/**
 * The two-input add-liquidity call: both typed amounts go to the factory, which adds them to the
 * pair's pool, with the slippage tolerance (basis points) and deadline as the call's parameters.
 */
internal fun supplyTwoInputCall(
    network: FfiNetwork,
    phrase: String,
    fromAddressSegwit: String,
    fromToken: String,
    toToken: String,
    fromInputAmount: String,
    toOutputAmount: String,
    slippagePct: Int,
    feeRate: Float,
    addressKind: FfiAddressKind,
    subaccount: Int,
    deadline: Long,
): AlkaneExecuteTwoInputParams = AlkaneExecuteTwoInputParams(
    network = network,
    phrase = phrase,
    address = fromAddressSegwit,
    target = parseAlkaneId(AMM_FACTORY_ID),
    opcode = POOL_ADD_LIQUIDITY_OPCODE,
    paramsCsv = "$slippagePct,$deadline",
    inputTokenA = parseAlkaneId(fromToken),
    inputAmountA = scaleToRaw(fromInputAmount, swapTokenDecimals(fromToken)),
    inputTokenB = parseAlkaneId(toToken),
    inputAmountB = scaleToRaw(toOutputAmount, swapTokenDecimals(toToken)),
    feeRateSatPerVb = feeRate,
    kind = addressKind,
    subaccount = subaccount.toUInt(),
)

/** A derived amount at the token's decimals, trailing zeros trimmed when [trim]. */
internal fun formatDerivedAmount(v: Double, sym: String, decimals: Int, trim: Boolean): String {
    if (v <= 0.0 || v.isNaN() || v.isInfinite()) return "0"
    val s = BigDecimal.valueOf(v).setScale(decimals.coerceIn(0, 18), RoundingMode.DOWN).toPlainString()
    return if (trim && s.contains('.')) s.trimEnd('0').trimEnd('.') else s
}

/** A plain decimal with up to 8 places. */
internal fun formatDecimal(v: Double): String =
    if (v <= 0.0 || v.isNaN() || v.isInfinite()) "0" else String.format(Locale.US, "%.8f", v).trimEnd('0').trimEnd('.')

/** [v] as typed text at [decimals] places, rounded down. */
internal fun amountAtDecimals(v: Double, decimals: Int): String = formatDerivedAmount(v, "", decimals, true)

/** One label/value line of a swap review. */
@Composable
fun SwapReviewLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, color = textMuted, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
        Text(value, color = textPrimary, style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace, textAlign = TextAlign.End)
    }
}

/** Quote and broadcast of the legacy swap screen ([SwapScreen]). */
internal object SwapActions {
    /** Quotes the typed pair and reports each stage; does nothing while quoting is not allowed. */
    fun quote(
        canQuote: Boolean,
        addresses: uniffi.dalbeno_wallet_ffi.Addresses?,
        hold: SendsInFlight.Status.MaybeSent?,
        getPhrase: () -> String?,
        ctx: Context,
        scope: kotlinx.coroutines.CoroutineScope,
        fromBlock: UInt?, fromTx: ULong?, toBlock: UInt?, toTx: ULong?,
        network: FfiNetwork,
        rawAmountIn: String?, rawMinOut: String?, feeRate: Float?,
        kind: FfiAddressKind, subaccount: UInt,
        onStage: (SwapStage) -> Unit,
    ) {
        if (!canQuote || hold != null || addresses == null || fromBlock == null || fromTx == null ||
            toBlock == null || toTx == null || rawAmountIn == null || rawMinOut == null || feeRate == null) return
        val phrase = getPhrase()
        if (phrase.isNullOrEmpty()) {
            onStage(SwapStage.Failed(ctx.getString(R.string.lock_title), SwapStage.Form)); return
        }
        val from = uniffi.dalbeno_wallet_ffi.AlkaneId(fromBlock, fromTx)
        val to = uniffi.dalbeno_wallet_ffi.AlkaneId(toBlock, toTx)
        onStage(SwapStage.Quoting)
        scope.launch {
            onStage(try {
                val q = uniffi.dalbeno_wallet_ffi.estimateAlkaneSwap(
                    network, phrase, addresses.taproot, from, to, "", rawAmountIn, rawMinOut, feeRate, kind, subaccount.toInt(),
                )
                SwapStage.Quoted(q, phrase, from, to, rawAmountIn, rawMinOut, feeRate)
            } catch (ce: kotlinx.coroutines.CancellationException) {
                throw ce
            } catch (e: Throwable) {
                SwapStage.Failed(localizedMessage(ctx, e), SwapStage.Form)
            })
        }
    }

    /** Signs and broadcasts the quoted swap; returns the txid. */
    suspend fun broadcast(
        addresses: uniffi.dalbeno_wallet_ffi.Addresses?,
        network: FfiNetwork,
        s: SwapStage.Quoted,
        kind: FfiAddressKind,
        subaccount: UInt,
    ): String {
        checkNotNull(addresses)
        return uniffi.dalbeno_wallet_ffi.swapAlkane(
            network, s.phrase, s.quote.unsignedTxid, s.from, s.to,
            resolveSwapPath(s.swapPath.map { "${it.block}:${it.tx}" }), s.amountIn, s.minOut, s.feeRate, kind, subaccount,
        )
    }

    /** Holds the pair's legacy-swap key on a txid that may have gone out. */
    fun pendingEntry(txid: String, s: SwapStage.Quoted) {
        ApproveHold.mark(ApproveHold.swap("LEGACY", "${s.from.block}:${s.from.tx}", "${s.to.block}:${s.to.tx}"), listOf(txid))
    }
}
