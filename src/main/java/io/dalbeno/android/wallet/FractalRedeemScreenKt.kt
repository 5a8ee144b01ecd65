package io.dalbeno.android.wallet

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.wallet.fractal.AddressCheck
import io.dalbeno.android.wallet.fractal.AddressTarget
import io.dalbeno.android.wallet.fractal.ApproveRefused
import io.dalbeno.android.wallet.fractal.FractalAddressSheet
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalRecipient
import io.dalbeno.android.wallet.fractal.FractalRedeemFlow
import io.dalbeno.android.wallet.fractal.FractalRedeemForm
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import io.dalbeno.android.wallet.fractal.OwnAddress
import io.dalbeno.android.wallet.fractal.SupportLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances
import uniffi.dalbeno_wallet_ffi.fractalMinRedeemSats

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
    // The flag is read once per composition lifetime, so toggling it elsewhere is not seen while
    // this screen stays up.
    val flagOn = remember { ExperimentalPrefs.isFractalRedeemEnabled(context) }

    // Leave at once when the feature flag is off.
    LaunchedEffect(flagOn) { if (!flagOn) onBack() }

    // Hardware wallets get a refusal in place of the form.
    val isHardware = remember {
        // The active keyring entry is read once, and a missing entry counts as not hardware.
        KeyringStore.activeEntry(context)?.kind == KeyringStore.WalletKind.HARDWARE_WALLET
    }

    // The minimum redeem amount in base units, read from the engine.
    val minBase = remember { fractalMinRedeemSats() }

    // Seeded once from the draft; a missing, invalid or non-positive amount starts blank.
    var amount by remember { mutableStateOf(draft.amountBase.toLongOrNull()?.takeIf { it > 0L }?.let { FractalSwapForm.fbText(it) } ?: "") }
    var destination by remember { mutableStateOf(draft.destination) }
    var destCheck by remember { mutableStateOf<AddressCheck?>(null) }
    var picking by remember { mutableStateOf(false) }
    var balanceBase by remember { mutableStateOf<Long?>(null) }
    var estimate by remember { mutableStateOf<FractalRedeemEstimateFfi?>(null) }
    var group by remember { mutableStateOf<FractalRedeemForm.GroupRead?>(null) }
    var quoteError by remember { mutableStateOf<String?>(null) }
    var stage by remember { mutableStateOf<RedeemStage>(RedeemStage.Form) }
    var broadcastError by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Ports and flow are rebuilt only when the draft changes, so the flow's state, such as
    // lastRecordId, survives recomposition.
    val ports = remember(draft) { FfiRedeemPorts(context.applicationContext, draft.opening.walletId, getPhrase) }
    val flow = remember(draft) { FractalRedeemFlow(ports, draft.opening) }

    // Address validation runs off the main thread.
    val validateAddr: suspend (String) -> Boolean = { addr ->
        withContext(Dispatchers.IO) { FractalRecipient.validate(addr) }
    }

    var feeLevel by rememberSaveable { mutableStateOf("") }
    val feeEstimates = (shellRealtime ?: viewModel<RealtimeViewModel>()).feeEstimates.collectAsState()
    val feeRead = rememberFeeEstimatesRead(network)
    // The shared snapshot wins over the screen's own read whenever it has a value.
    val currentEstimates = feeEstimates.value ?: feeRead.estimates
    // No seed rate from the shared snapshot and the direct read failed: the user has to pick a fee.
    val feesUnavailable = FeeSeed.seedRate(feeEstimates.value) == null && feeRead.unavailable
    var feeSource by rememberSaveable { mutableStateOf(FeeSeed.Source.AUTO) }
    LaunchedEffect(feeEstimates.value, feeRead.estimates) {
        // A new seed applies only if nextSeed allows it for the current source. Once the source is
        // USER, arriving estimates should leave the pick alone.
        FeeSeed.nextSeed(feeSource, feeEstimates.value, feeRead.estimates)?.let { (level, est) ->
            feeLevel = FeeSeed.textOf(level)
            feeSource = est
        }
    }

    // The previous verdict is cleared before the new destination is checked.
    LaunchedEffect(destination) {
        destCheck = null
        if (destination.isBlank()) return@LaunchedEffect
        destCheck = FractalRecipient.check(AddressTarget.FB_DESTINATION_ON_FRACTAL, destination, validateAddr)
    }

    // Sums the fb balances held at the wallet's address.
    LaunchedEffect(address) {
        // With no address the balance stays null, meaning unknown, not zero.
        address ?: return@LaunchedEffect
        balanceBase = try {
            val balances = fetchAlkaneBalances(network, address)
            // Several entries with this id are added together.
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

    // amountBase is null when the text does not parse, and the gate and estimate treat that as no
    // amount.
    val amountBase = FractalSwapForm.parseFb(amount)
    val destNorm = FractalRecipient.normalise(destination)

    // The group is read until it succeeds once.
    LaunchedEffect(destNorm) {
        // Once a read succeeds, later destination changes never trigger another one. A failed or
        // unfinished read is retried on each new destination.
        if (group is FractalRedeemForm.GroupRead.Ok) return@LaunchedEffect
        group = FractalRedeemForm.readGroup { ports.readGroup() }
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
        // Both are cleared before anything else, so a stale estimate or error never outlives an
        // input change. A new key set cancels this run, even during the delay below, which is what
        // turns the delay into a debounce.
        estimate = null
        quoteError = null
        // The gate is re-derived with a null estimate, so the decision to fetch rests only on the
        // inputs, not on the estimate being replaced.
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
        if (!FractalRedeemForm.wantsEstimate(probe) || amountBase == null) return@LaunchedEffect
        val read = group as? FractalRedeemForm.GroupRead.Ok ?: return@LaunchedEffect
        val script = read.script ?: return@LaunchedEffect
        delay(ESTIMATE_DEBOUNCE_MS)   // no engine call per keystroke
        try {
            estimate = withContext(Dispatchers.Default) { ports.estimate(amountBase, destNorm, script) }
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Throwable) {
            // Only the exception class is logged, never its message.
            Log.w(TAG, "estimate failed: ${e.javaClass.simpleName}")
            // The log gets only the class name, but the user sees the message, falling back to the
            // class name when there is none.
            quoteError = e.message ?: e.javaClass.simpleName
        }
    }

    // While a quote is shown, the preview replaces the whole form. The return below also keeps the
    // address sheet from showing.
    val quoted = stage as? RedeemStage.Quoted
    if (quoted != null) {
        val commit = quoted.commit
        TxPreviewHost(
            network = network,
            psbtHex = commit.psbtHex,
            title = stringResource(R.string.fractal_redeem_button),
            // Back returns to the form.
            onConfirm = { stage = RedeemStage.Form },
            // Throws on any failure; a refusal is turned into readable text.
            onCommit = {
                try {
                    flow.commit(commit)
                } catch (e: ApproveRefused) {
                    // The refusal is rewrapped so the preview's error path gets readable text,
                    // with the original kept as the cause.
                    throw IllegalStateException(approveRefusalText(context, e.why), e)
                }
            },
            title2 = context.getString(R.string.fractal_redeem_title),
            onDone = { flow.lastRecordId?.let(onTrack) ?: onBack() },
            extra = {
                GlassCard { QuotedEconomics(quoted, minBase) }
                SupportLine()
            },
        )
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
            // Only the title row shows here. The flag effect above leaves the screen when the flag
            // is off.
            FractalRedeemForm.State.Unavailable -> Unit

            FractalRedeemForm.State.HardwareRefused -> GlassCard {}

            else -> {
                // Only digits and dots survive, and a leading dot gets a zero, so ".5" becomes
                // "0.5".
                AmountField(
                    text = amount,
                    balance = balanceBase,
                    onChange = { raw ->
                        val clean = normalizeDecimalInput(amount, raw).filter { it.isDigit() || it == '.' }
                        amount = if (clean.startsWith(".")) "0$clean" else clean
                    },
                )

                // Pasted text is normalised here, while text from the picker is stored as picked.
                DestinationField(
                    text = destination,
                    onPaste = { destination = FractalRecipient.normalise(it) },
                    onPick = { picking = true },
                )

                (gateState as? FractalRedeemForm.State.InvalidDestination)?.let { invalid ->
                    CopyableErrorText(stringResource(invalid.check.messageId, invalid.check.shownAddress))
                }

                Economics(gateState, amountBase, minBase)

                quoteError?.let { CopyableErrorText(it) }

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
                // The note shows only when no fee parses and no estimate could seed one.
                if (feeParsed == null && feesUnavailable)
                    FeePickRequiredNote()
                broadcastError?.let {
                    CopyableErrorText(it)
                    SupportLine()
                }

                // A fee must parse and be above zero, so a zero rate never reaches the quote.
                PrimaryButton(
                    stringResource(R.string.fractal_redeem_button),
                    enabled = FractalRedeemForm.buttonEnabled(gateState) &&
                        feeParsed != null && feeParsed > 0f &&
                        stage == RedeemStage.Form,
                ) {
                    // The enabled check already covers most of these. They are repeated to get
                    // non-null values from state captured at render time, and any miss just
                    // ignores the tap.
                    val base = amountBase ?: return@PrimaryButton
                    val fee = feeParsed ?: return@PrimaryButton
                    val ready = gateState as? FractalRedeemForm.State.Ready ?: return@PrimaryButton
                    val est = ready.est ?: return@PrimaryButton
                    val owned = group as? FractalRedeemForm.GroupRead.Ok ?: return@PrimaryButton
                    val script = owned.script ?: return@PrimaryButton
                    broadcastError = null
                    // The stage leaves Form before the coroutine starts, so the button is disabled
                    // at once and a second tap cannot start a second quote.
                    stage = RedeemStage.Quoting
                    scope.launch {
                        flow.quote(destNorm, base, fee, draft, script, est, context, minBase, { stage = it }, { broadcastError = it })
                    }
                }
            }
        }
    }
    if (picking) {
        // No own addresses are offered, so the sheet lists none of the wallet's addresses.
        FractalAddressSheet(
            target = AddressTarget.FB_DESTINATION_ON_FRACTAL,
            network = network,
            owns = emptyList<OwnAddress>(),
            address = destination.takeIf { it.isNotBlank() },
            validate = validateAddr,
            onPick = { destination = it; picking = false },
            onDismiss = { picking = false },
        )
    }
}
