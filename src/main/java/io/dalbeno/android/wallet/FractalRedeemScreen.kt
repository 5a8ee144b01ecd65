/*
 * Compose screen that redeems the frFB token held on Fractal: it collects an amount and a
 * destination, checks them against several background results and shows a signed transaction
 * preview. Separate LaunchedEffect blocks check the destination, sum the wallet's token balance,
 * read the group script, seed a fee level and fetch a debounced estimate, each writing its own
 * state holder. FractalRedeemForm.state folds those holders into one gate state, which drives the
 * refusal lines, the summary and whether the button is enabled. A tap sets stage to Quoting and
 * hands off to prepareRedeem; a Quoted stage swaps the whole form for TxPreviewHost, whose
 * broadcast goes through FractalRedeemFlow.commit and then opens tracking for the written record.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.accentContrast
import io.dalbeno.android.ui.accentPressed
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.focusGlow
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import io.dalbeno.android.wallet.fractal.AddressCheck
import io.dalbeno.android.wallet.fractal.AddressTarget
import io.dalbeno.android.wallet.fractal.ApproveRefusal
import io.dalbeno.android.wallet.fractal.ApproveRefused
import io.dalbeno.android.wallet.fractal.FractalAddressSheet
import io.dalbeno.android.wallet.fractal.FractalAddressText
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalNetworkBadge
import io.dalbeno.android.wallet.fractal.FractalRecipient
import io.dalbeno.android.wallet.fractal.FractalRedeemFlow
import io.dalbeno.android.wallet.fractal.FractalRedeemForm
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import io.dalbeno.android.wallet.fractal.OwnAddress
import io.dalbeno.android.wallet.fractal.Refusal
import io.dalbeno.android.wallet.fractal.SupportLine
import io.dalbeno.android.wallet.fractal.approveRefusalRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances
import uniffi.dalbeno_wallet_ffi.fractalMinRedeemSats

// Readers and writers for the redeem screen's state holders.

private fun readAddressText(state: MutableState<String>): String =
    state.value

private fun readAmountText(state: MutableState<String>): String =
    state.value

private fun readAddressCheck(state: MutableState<AddressCheck>): AddressCheck =
    state.value

private fun readFlag(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun readAmountSats(state: MutableState<Long?>): Long? =
    state.value

private fun readEstimate(
    state: MutableState<FractalRedeemEstimateFfi?>,
): FractalRedeemEstimateFfi? =
    state.value

private fun readGroup(
    state: MutableState<FractalRedeemForm.GroupRead?>,
): FractalRedeemForm.GroupRead? =
    state.value

private fun readInput(state: MutableState<String>): String = state.value

private fun readStage(state: MutableState<RedeemStage>): RedeemStage = state.value

private fun readError(state: MutableState<String?>): String? = state.value

private fun readStatus(state: MutableState<String?>): String? = state.value

private fun readFeeSource(state: MutableState<FeeSeed.Source?>): FeeSeed.Source? =
    state.value

@Composable
private fun TitleRow(onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.fractal_redeem_back),
                tint = textPrimary,
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(
            stringResource(R.string.fractal_redeem_title),
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

@Composable
private fun AmberLine(text: String) {
    Row(verticalAlignment = Alignment.Top) {
        // The warning icon has a null contentDescription, so accessibility services skip it and
        // read only the text beside it.
        Icon(
            Icons.Filled.Warning,
            contentDescription = null,
            tint = amber,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text,
            color = amber,
            fontSize = 14.sp,
            lineHeight = 18.sp,
        )
    }
}

// Amount input: the editable amount field and, when a balance is known,
// its balance line.
@Composable
private fun AmountField(
    value: String,
    balanceBase: Long?,
    onValueChange: (String) -> Unit,
) {
    // This is local focus state; it only feeds focusGlow, so the field can draw its highlight
    // while it holds focus.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(buttonRadius)
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // focusGlow comes before clip in the modifier chain, so whatever it draws is not cut by
        // the rounded clip, while the background and the text are.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            textStyle = TextStyle(
                fontFamily = dalbenoSans,
                fontFeatureSettings = "tnum",
                fontSize = 22.sp,
                color = textPrimary,
            ),
            cursorBrush = SolidColor(frostBright),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier
                .fillMaxWidth()
                .focusGlow(focused, shape)
                .clip(shape)
                .background(glassRaised)
                .onFocusChanged { focused = it.isFocused }
                .padding(horizontal = 14.dp, vertical = 14.dp),
            decorationBox = { inner ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        // The faded "0" is drawn only while the text is empty. inner() is still
                        // called after it, so the cursor and typed text draw on top of the
                        // placeholder.
                        if (value.isEmpty()) {
                            Text("0", fontSize = 22.sp, color = textFaded)
                        }
                        inner()
                    }
                    Text(
                        "frFB",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = textMuted,
                    )
                }
            },
        )
        // A null balance means unknown, either because the wallet has no address or because the
        // fetch failed. In that case the line is left out rather than shown as zero.
        if (balanceBase != null) {
            Text(
                stringResource(R.string.fractal_balance_frfb_fmt, FractalSwapForm.fbText(balanceBase)),
                fontSize = 12.sp,
                color = textFaded,
            )
        }
    }
}

// Destination field: label row with a paste action, the tappable address display and helper text.
@Composable
private fun DestinationField(destination: String, onTap: () -> Unit, onPasted: (String) -> Unit) {
    val cm = LocalClipboardManager.current
    val shape = RoundedCornerShape(buttonRadius)
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.fractal_destination_label),
                modifier = Modifier.weight(1f),
                fontSize = 13.sp,
                color = textFaded,
            )
            Text(
                stringResource(R.string.fractal_paste),
                modifier = Modifier.clickable {
                    // Blank clipboard content is ignored
                    cm.getText()?.text?.takeIf { it.isNotBlank() }?.let(onPasted)
                },
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                color = frost,
            )
        }
        // The whole display row is the tap target that opens the address picker. The address
        // itself can change only through paste or the picker, never by typing here.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(glassRaised)
                .clickable(onClick = onTap)
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (destination.isBlank()) {
                Text(
                    stringResource(R.string.fractal_destination_placeholder),
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    color = textFaded,
                )
            } else {
                // Grouping is for display only. The destination string the caller holds is not
                // changed by it.
                Text(
                    FractalRecipient.grouped(destination),
                    modifier = Modifier.weight(1f),
                    style = FractalAddressText,
                    color = textPrimary,
                )
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.fractal_on_fractal), fontSize = 12.sp, color = textMuted)
                Spacer(Modifier.width(6.dp))
                FractalNetworkBadge()
            }
        }
        Text(
            stringResource(R.string.fractal_destination_helper),
            fontSize = 12.sp,
            color = textFaded,
            lineHeight = 16.sp,
        )
    }
}

@Composable
private fun Economics(state: FractalRedeemForm.State, amountBase: Long?, minBase: Long) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each refusal state maps to exactly one detail line. Ready shows the summary, and the
        // remaining states show nothing here; InvalidDestination, for one, is rendered by the
        // caller as a copyable error instead.
        when (state) {
            is FractalRedeemForm.State.BelowMin -> DetailLine(
                stringResource(R.string.fractal_redeem_below_min_fmt, FractalSwapForm.fbText(state.minBase)),
            )
            FractalRedeemForm.State.AboveBalance ->
                DetailLine(stringResource(R.string.fractal_redeem_above_balance))
            FractalRedeemForm.State.Absorbed ->
                DetailLine(stringResource(R.string.fractal_redeem_too_small))
            FractalRedeemForm.State.GroupAddress ->
                DetailLine(stringResource(R.string.fractal_redeem_group_address))
            FractalRedeemForm.State.GroupUnreadable ->
                DetailLine(stringResource(R.string.fractal_redeem_group_unreadable))
            is FractalRedeemForm.State.Ready ->
                // The summary needs an entered amount to show anything.
                if (amountBase != null) RedeemSummary(state.est, amountBase, minBase)
            else -> {}
        }
    }
}

@Composable
fun RedeemSummary(est: FractalRedeemEstimateFfi, amountBase: Long, minBase: Long) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This line shows the entered amount next to est.netSats, the amount left after fees.
            // Both pass through fbText, so they use the same decimal formatting.
            Text(
                stringResource(R.string.fractal_redeem_summary_fmt,
                    FractalSwapForm.fbText(amountBase),
                    FractalSwapForm.fbText(est.netSats)),
                color = textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        }
        // Total fee (redeem + pay) next to the minimum amount.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The first fee line shows the two engine fees summed, for example 1200 + 300 = 1500
            // sats, together with the minimum redeem amount. The breakdown below shows the same
            // two parts separately.
            DetailLine(
                stringResource(R.string.fractal_redeem_fees_fmt,
                    FractalSwapForm.satsText((est.redeemFeeSats + est.payFeeSats).toULong()),
                    "${FractalSwapForm.fbText(minBase)} frFB")
            )
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        }
        DetailLine(
            stringResource(R.string.fractal_redeem_fees_breakdown_fmt,
                FractalSwapForm.satsText(est.redeemFeeSats.toULong()),
                FractalSwapForm.satsText(est.payFeeSats.toULong()))
        )
    }
}

// ───────────────────────── components ─────────────────────────

/** A small secondary line. */
@Composable
private fun DetailLine(text: String) {
    Text(text, color = textMuted, fontSize = 13.sp, lineHeight = 17.sp)
}

/**
 * The standard translucent card: `glass` fill, top-highlight, card radius,
 * ambient shadow.
 */
@Composable
private fun GlassCard(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(cardRadius)
    // The shadow is applied before clip with clip = false, so it is not cut off by the rounded
    // clip. Padding comes last, so the content sits inside the glass fill and the highlight.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape, clip = false)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/**
 * The frost→accentPressed gradient CTA; dimmed when not [enabled].
 */
@Composable
private fun PrimaryButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(buttonRadius)
    val gradient = Brush.linearGradient(listOf(frost, accentPressed))
    // The container colours are transparent in both the enabled and disabled states, so the
    // gradient from the background modifier is what shows. A disabled button is dimmed only by the
    // alpha.
    FilledTonalButton(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = Color.Transparent,
            contentColor = accentContrast,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = accentContrast,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .alpha(if (enabled) 1f else 0.45f)
            .background(gradient, shape),
    ) {
        Text(ctaLabel(label), fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Localized text for a [Refusal] reason. The [Refusal.BELOW_MIN] text takes
 * the minimum formatted by [FractalSwapForm.fbText].
 */
fun refusalText(ctx: Context, why: Refusal, destination: String, minBase: Long): String =
    when (why) {
        Refusal.HARDWARE_WALLET -> ctx.getString(R.string.fractal_redeem_hardware_wallet)
        Refusal.INVALID_DESTINATION ->
            ctx.getString(R.string.fractal_destination_invalid_fmt, destination)
        Refusal.BELOW_MIN -> ctx.getString(
            R.string.fractal_redeem_below_min_fmt,
            FractalSwapForm.fbText(minBase),
        )
        Refusal.ABSORBED -> ctx.getString(R.string.fractal_redeem_too_small)
        Refusal.GROUP_ADDRESS -> ctx.getString(R.string.fractal_redeem_group_address)
        Refusal.GROUP_UNREADABLE -> ctx.getString(R.string.fractal_redeem_group_unreadable)
    }

/**
 * Localized text for an [ApproveRefusal] reason: a format string filled with
 * the localized reason.
 */
private fun approveRefusalText(ctx: Context, why: ApproveRefusal): String {
    // approveRefusalRes returns two resource ids. The second is resolved first and then
    // substituted into the first as its format argument.
    val (fmt, arg) = approveRefusalRes(why)
    return ctx.getString(fmt, ctx.getString(arg))
}

// Pause after the last input change before asking the engine for an estimate.
private const val ESTIMATE_DEBOUNCE_MS = 400L

// Alkane id of the fb token whose balance is summed.
private const val FRFB_ID = "4:88888"

private const val TAG = "FractalRedeem"

/**
 * Redeem screen for fb on Fractal: an amount and destination form with an estimate, then a
 * signed preview of the redemption.
 */
@Composable
fun FractalRedeemScreen(
    draft: FractalDraft.Redeem,
    network: FfiNetwork,
    address: String?,
    getPhrase: () -> String,
    onBack: () -> Unit,
    /** Opens tracking for the record the broadcast wrote. */
    onTrack: (recordId: String) -> Unit,
    shellRealtime: RealtimeViewModel? = null,
) {
    val context = LocalContext.current
    // The flag and the hardware check are remembered with no keys. They are read once when the
    // screen enters composition, so a change made while the screen is open is not seen.
    val flagOn = remember { ExperimentalPrefs.isFractalRedeemEnabled(context) }

    // Leave at once when the feature flag is off.
    LaunchedEffect(flagOn) { if (!flagOn) onBack() }

    // Hardware wallets get a refusal in place of the form.
    val isHardware = remember {
        // If there is no active keyring entry, the comparison is false and the wallet is treated
        // as not hardware.
        KeyringStore.activeEntry(context)?.kind == KeyringStore.WalletKind.HARDWARE_WALLET
    }

    // The minimum redeem amount in base units, read from the engine.
    val minBase = remember { fractalMinRedeemSats() }

    // Seeded once from the draft; a missing, invalid or non-positive amount starts blank.
    var amount by remember { mutableStateOf(draft.amountBase.toLongOrNull()?.takeIf { it > 0L }?.let { FractalSwapForm.fbText(it) } ?: "") }
    var destination by remember { mutableStateOf(draft.destination) }
    // A null destCheck means the destination is blank or its check has not finished yet. The gate
    // state receives that null as it is.
    var destCheck by remember { mutableStateOf<AddressCheck?>(null) }
    // While this is true, the address sheet at the end of the screen is composed on top of the
    // form.
    var picking by remember { mutableStateOf(false) }
    var balanceBase by remember { mutableStateOf<Long?>(null) }
    var estimate by remember { mutableStateOf<FractalRedeemEstimateFfi?>(null) }
    var group by remember { mutableStateOf<FractalRedeemForm.GroupRead?>(null) }
    var quoteError by remember { mutableStateOf<String?>(null) }
    // The stage moves Form → Quoting when the button is tapped. The preview's back action returns
    // it to Form, and prepareRedeem sets the other stages through its callback.
    var stage by remember { mutableStateOf<RedeemStage>(RedeemStage.Form) }
    var broadcastError by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // The ports hold the application context, not the screen's. Both the ports and the flow are
    // rebuilt only when the draft changes, and a new flow starts without the previous flow's
    // lastRecordId.
    val ports = remember(draft) { FfiRedeemPorts(context.applicationContext, draft.opening.walletId, getPhrase) }
    val flow = remember(draft) { FractalRedeemFlow(ports, draft.opening) }

    // Address validation runs off the main thread.
    val validateAddr: suspend (String) -> Boolean = { addr ->
        withContext(Dispatchers.IO) { isValidDestination(addr) }
    }

    // An empty feeLevel means no rate has been chosen. Both feeLevel and feeSource survive
    // recreation through rememberSaveable.
    var feeLevel by rememberSaveable { mutableStateOf("") }
    // The shell's shared RealtimeViewModel is used when one is passed in. Otherwise the screen
    // gets its own through viewModel().
    val feeEstimates = (shellRealtime ?: viewModel<RealtimeViewModel>()).feeEstimates.collectAsState()
    val feeRead = rememberFeeEstimatesRead(network)
    // The shared snapshot wins whenever it is non-null. The screen's own direct read is used only
    // until the snapshot arrives.
    val currentEstimates = feeEstimates.value ?: feeRead.estimates
    // No seed rate from the shared snapshot and the direct read failed: the user has to pick a fee.
    val feesUnavailable = FeeSeed.seedRate(feeEstimates.value) == null && feeRead.unavailable
    var feeSource by rememberSaveable { mutableStateOf(FeeSeed.Source.NONE) }
    // The effect runs again whenever either estimate source changes. nextSeed is given the current
    // feeSource, and when it returns null, neither feeLevel nor feeSource changes.
    LaunchedEffect(feeEstimates.value, feeRead.estimates) {
        FeeSeed.nextSeed(feeSource, feeEstimates.value, feeRead.estimates)?.let { (level, est) ->
            feeLevel = FeeSeed.textOf(level)
            feeSource = est
        }
    }

    // The previous verdict is cleared before the new destination is checked.
    LaunchedEffect(destination) {
        // Each edit to the destination cancels a check that is still running, so a slow check of
        // an old address cannot overwrite the verdict for a newer one.
        destCheck = null
        if (destination.isBlank()) return@LaunchedEffect
        destCheck = FractalRecipient.check(AddressTarget.FB_DESTINATION_ON_FRACTAL, destination, validateAddr)
    }

    // Sums the fb balances held at the wallet's address.
    LaunchedEffect(address) {
        // With no address, balanceBase stays null, so the balance line and the balance check treat
        // the balance as unknown.
        address ?: return@LaunchedEffect
        // CancellationException is rethrown so that leaving the screen or changing the address
        // cancels the effect normally. Every other failure leaves the balance null.
        balanceBase = try {
            val balances = fetchAlkaneBalances(network, address)
            // Only entries whose id matches FRFB_ID are added up, in BigInteger. For example,
            // entries with amounts "1500", "abc" and "250" give 1500 + 0 + 250 = 1750.
            val sum = balances.filter { it.id == FRFB_ID }
                .fold(java.math.BigInteger.ZERO) { acc, b ->
                    // An amount that does not parse counts as zero.
                    acc.add(runCatching { java.math.BigInteger(b.amount) }.getOrDefault(java.math.BigInteger.ZERO))
                }
            // A sum that does not fit in a Long saturates rather than wrapping.
            if (sum.bitLength() < 63) sum.toLong() else Long.MAX_VALUE
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Throwable) {
            // Only the exception class is logged, never its message.
            Log.w(TAG, "balance failed: ${e.javaClass.simpleName}")
            null   // a failed balance is an unknown balance, never a zero one
        }
    }

    // amountBase is null whenever parseFb cannot produce a value. Every consumer below, the gate
    // state, the estimate effect and the button, checks it before using it.
    val amountBase = FractalSwapForm.parseFb(amount)
    // The normalised destination keys the group read and is what the estimate and prepareRedeem
    // receive. The raw destination is what gets checked and what the gate state sees.
    val destNorm = FractalRecipient.normalise(destination)

    // The group is read until it succeeds once.
    LaunchedEffect(destNorm) {
        // Once a read has succeeded, later destination changes skip this effect. Any other result
        // is read again the next time destNorm changes.
        if (group is FractalRedeemForm.GroupRead.Ok) return@LaunchedEffect
        group = FractalRedeemForm.readGroup { ports.groupScript() }
    }
    // The single state both the button and its reason are rendered from.
    val gateState = FractalRedeemForm.state(
        flagOn,
        isHardware,
        destination,
        destCheck,
        amountBase,
        minBase,
        balanceBase,
        group,
        estimate,
    )

    // The estimate follows the inputs; the fee rate is not one of them.
    LaunchedEffect(amountBase, destNorm, destCheck, balanceBase, group) {
        // The old estimate and error are cleared first, so a result computed for earlier inputs is
        // never shown against new ones.
        estimate = null
        quoteError = null
        // The probe is built with a null estimate on purpose: the question is whether the inputs
        // alone call for an estimate, not whether one already exists.
        val probe = FractalRedeemForm.state(
            flagOn,
            isHardware,
            destination,
            destCheck,
            amountBase,
            minBase,
            balanceBase,
            group,
            null,
        )
        // No amount, or a state that does not want an estimate, stops the effect here. Because the
        // fee level is not a key, changing the fee chips never triggers a new estimate.
        if (!FractalRedeemForm.wantsEstimate(probe) || amountBase == null) return@LaunchedEffect
        // Even when the group read is Ok, its script can be null, and in that case no estimate is
        // requested.
        val read = group as? FractalRedeemForm.GroupRead.Ok ?: return@LaunchedEffect
        val script = read.script ?: return@LaunchedEffect
        // Any change to a key during this delay cancels the effect. If the user types "1", "12"
        // and "12.5" with less than 400 ms between them, only "12.5" reaches the engine.
        delay(ESTIMATE_DEBOUNCE_MS)   // no engine call per keystroke
        try {
            // The engine call runs on Dispatchers.Default, away from the main thread, and its
            // result is written back on the effect's own context.
            estimate = withContext(Dispatchers.Default) { estimateRedeem(ports, amountBase, destNorm, script) }
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Throwable) {
            // Only the exception class is logged, never its message.
            Log.w(TAG, "estimate failed: ${e.javaClass.simpleName}")
            // The user sees the message, falling back to the class name, while the log records
            // only the class.
            quoteError = e.message ?: e.javaClass.simpleName
        }
    }

    // The Quoted stage replaces the whole form with the preview host.
    val quoted = stage as? RedeemStage.Quoted
    if (quoted != null) {
        val commit = quoted.commit
        TxPreviewHost(
            network = network,
            psbtHex = commit.psbtHex,
            approveLabel = stringResource(R.string.fractal_redeem_button),
            // Back returns to the form.
            onEdit = { stage = RedeemStage.Form },
            // Throws on any failure; a refusal is turned into readable text.
            broadcast = {
                try {
                    // Every failure propagates to TxPreviewHost. Only ApproveRefused is rewrapped
                    // first.
                    flow.commit(commit)
                } catch (e: ApproveRefused) {
                    // The refusal becomes an IllegalStateException carrying the localized text,
                    // and the original exception is kept as the cause.
                    throw IllegalStateException(approveRefusalText(context, e.why), e)
                }
            },
            label = context.getString(R.string.fractal_redeem_title),
            onBroadcasted = { flow.lastRecordId?.let(onTrack) ?: onBack() },
            quoteHeader = {
                GlassCard { FractalRedeemSummarySlot(quoted, minBase)(this) }
                SupportLine()
            },
        )
        // The early return means neither the form nor the address sheet below is composed while
        // the preview is shown.
        return
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TitleRow(onBack)
        when (gateState) {
            // When the flag is off, only the title row remains, and the flag effect has already
            // asked to go back.
            FractalRedeemForm.State.Unavailable -> Unit

            // A hardware wallet sees only an empty card beneath the title and gets no inputs at
            // all.
            FractalRedeemForm.State.HardwareRefused -> GlassCard {}

            else -> {
                AmountField(
                    value = amount,
                    balanceBase = balanceBase,
                    onValueChange = { raw ->
                        val clean = normalizeDecimalInput(amount, raw).filter { it.isDigit() || it == '.' }
                        amount = if (clean.startsWith(".")) "0$clean" else clean
                    },
                )

                DestinationField(
                    destination = destination,
                    onPasted = { destination = FractalRecipient.normalise(it) },
                    onTap = { picking = true },
                )

                (gateState as? FractalRedeemForm.State.InvalidDestination)?.let { invalid ->
                    CopyableErrorText(stringResource(invalid.check.messageId, invalid.check.shownAddress))
                }

                Economics(gateState, amountBase, minBase)

                quoteError?.let { CopyableErrorText(it) }

                // A chip tap both sets the level and marks the source as USER, which the seeding
                // effect receives as feeSource.
                FeeRateChips(
                    feeLevel,
                    {
                        feeLevel = it
                        // A manual pick stands even if estimates arrive later.
                        feeSource = FeeSeed.Source.USER
                    },
                    currentEstimates,
                )
                val feeParsed = FeeSeed.parse(feeLevel)
                // The pick-a-fee note appears only when no fee level parses and both estimate
                // sources have failed.
                if (feeParsed == null && feesUnavailable)
                    FeePickRequiredNote()
                // broadcastError is set only through the callback passed to prepareRedeem, and it
                // is cleared at the start of each tap.
                broadcastError?.let {
                    CopyableErrorText(it)
                    SupportLine()
                }

                PrimaryButton(
                    stringResource(R.string.fractal_redeem_button),
                    enabled = FractalRedeemForm.buttonEnabled(gateState) &&
                        feeParsed != null && feeParsed > 0f &&
                        stage == RedeemStage.Form,
                ) {
                    // These checks run again at tap time, because the enabled flag was computed
                    // during composition. If any piece is missing, the tap does nothing.
                    val base = amountBase ?: return@PrimaryButton
                    val fee = feeParsed ?: return@PrimaryButton
                    val ready = gateState as? FractalRedeemForm.State.Ready ?: return@PrimaryButton
                    val est = ready.est ?: return@PrimaryButton
                    val owned = group as? FractalRedeemForm.GroupRead.Ok ?: return@PrimaryButton
                    val script = owned.script ?: return@PrimaryButton
                    broadcastError = null
                    // Quoting is set before the coroutine starts, so the button is disabled
                    // immediately and a second tap cannot start a parallel prepare.
                    stage = RedeemStage.Quoting
                    scope.launch {
                        // The two setter lambdas are the only way prepareRedeem changes this
                        // screen's stage and broadcastError.
                        prepareRedeem(flow, destNorm, base, fee, draft, script, est, context, minBase, { stage = it }, { broadcastError = it })
                    }
                }
            }
        }
    }
    if (picking) {
        // The sheet lists no wallet addresses of its own. It is given the current destination only
        // when that destination is not blank, and a pick stores the chosen address as it is and
        // closes the sheet.
        FractalAddressSheet(
            target = AddressTarget.FB_DESTINATION_ON_FRACTAL,
            network = network,
            own = emptyList<OwnAddress>(),
            current = destination.takeIf { it.isNotBlank() },
            validate = validateAddr,
            onPick = { destination = it; picking = false },
            onDismiss = { picking = false },
        )
    }
}
