package io.dalbeno.android.wallet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.Amber
import io.dalbeno.android.ui.CanvasDeep
import io.dalbeno.android.ui.Danger
import io.dalbeno.android.ui.Emerald
import io.dalbeno.android.ui.FrostBright
import io.dalbeno.android.ui.Glass
import io.dalbeno.android.ui.TextFaded
import io.dalbeno.android.ui.TextMuted
import io.dalbeno.android.ui.TextPrimary
import io.dalbeno.android.wallet.fire.widgets.SkeletonBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates

@Composable
fun TreasuryClaimScreen(
    spec: TreasurySpec,
    network: FfiNetwork,
    kind: FfiAddressKind,
    subaccount: UInt,
    getPhrase: () -> String?,
    onBack: () -> Unit,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val realtime: RealtimeViewModel = viewModel()

    // The app-wide live fee feed.
    val liveFees by realtime.feeEstimates.collectAsState()

    // A one-shot fee read for this screen's network; a failed read leaves it null.
    var fetchedFees by remember { mutableStateOf<FeeEstimates?>(null) }
    var feesLoaded by remember { mutableStateOf(false) }
    LaunchedEffect(network) {
        fetchedFees = try {
            fetchFeeEstimates(network)
        } catch (ce: CancellationException) {
            // Rethrown so that leaving the screen or changing network cancels the read instead of
            // it being caught below as a failed fetch.
            throw ce
        } catch (t: Throwable) {
            null
        }
        // Set even when the read failed, so needsPick can tell "still loading" apart from "loaded
        // with no estimates" and show the manual-pick hint only in the second case.
        feesLoaded = true
    }
    // The live feed wins once it has a value.
    val fees = liveFees ?: fetchedFees

    // The chosen fee rate; ReviewFeeSeed decides whether a new fee snapshot replaces it.
    val feeRateState = remember { mutableStateOf<Float?>(null) }
    var feeRate by feeRateState
    LaunchedEffect(fees) {
        // The current rate is passed in so seed can keep a rate the user already picked. It runs
        // again whenever the merged fee snapshot changes, including when the live feed first takes
        // over from the one-shot read.
        feeRate = ReviewFeeSeed.seed(feeRate, fees)
    }

    // Each value is kept as a MutableState holder, not only as a delegate, because the helpers
    // called below (load, refreshPending, checkPending, prepare, back, approveReviewed) take the
    // holders and write to them directly.
    val readState = remember { mutableStateOf<TreasuryRead?>(null) }
    val read by readState
    val loadErrorState = remember { mutableStateOf<String?>(null) }
    val loadError by loadErrorState
    val loadingState = remember { mutableStateOf(true) }
    val loading by loadingState
    val stageState = remember { mutableStateOf<TreasuryStage>(TreasuryStage.Form) }
    var stage by stageState
    val claimErrorState = remember { mutableStateOf<UserError?>(null) }
    var claimError by claimErrorState
    val claimedTxidState = remember { mutableStateOf<String?>(null) }
    val claimedTxid by claimedTxidState
    val pendingState = remember { mutableStateOf<TreasuryClaimPreparedFfi?>(null) }
    val pending by pendingState
    val pendingClaimStateState = remember { mutableStateOf<TreasuryClaimStateFfi?>(null) }
    val pendingClaimState by pendingClaimStateState
    val pendingErrorState = remember { mutableStateOf<UserError?>(null) }
    val pendingError by pendingErrorState
    val recordReadState = remember { mutableStateOf(false) }
    val recordRead by recordReadState
    val checkingPendingState = remember { mutableStateOf(false) }
    val checkingPending by checkingPendingState
    val forgetTypedState = remember { mutableStateOf("") }
    var forgetTyped by forgetTypedState
    val prepareJobState = remember { mutableStateOf<Job?>(null) }
    val prepareSeqState = remember { mutableStateOf(0) }
    val approvingState = remember { mutableStateOf(false) }
    var approving by approvingState
    // Part of the key of the TX-preview host below; bumping it recreates the host.
    val hostEpochState = remember { mutableStateOf(0) }
    val hostEpoch by hostEpochState
    val recipients = remember { mutableStateListOf<TreasuryRecipientRow>() }

    val busy = TreasuryClaimGate.busy(stage, approving)
    val preparing = stage is TreasuryStage.Preparing

    // Always registered, so system back is always routed through back(), the same path as the
    // toolbar arrow. Unlike the arrow, it is not disabled while busy.
    BackHandler(true) { back(onBack, stageState, approvingState, prepareSeqState, prepareJobState) }

    // Reload the pending claim and the treasury read when network or subaccount changes.
    LaunchedEffect(network, subaccount) {
        // Both calls run in order inside one coroutine. A change of network or subaccount cancels
        // the pair and starts it again.
        refreshPending(getPhrase, ctx, network, subaccount, spec, pendingErrorState, pendingState, recordReadState)
        load(network, spec, ctx, loadingState, loadErrorState, readState)
    }

    // While the same prepared claim stays pending, re-check it every 20 seconds.
    LaunchedEffect(pending?.txid) {
        // With no pending claim the effect ends at once. Because the effect is keyed on the txid,
        // a new prepared claim restarts polling.
        val txid = pending?.txid ?: return@LaunchedEffect
        // pending is read through state on every pass. The loop stops once the pending claim is
        // cleared or replaced.
        while (pending?.txid == txid) {
            // The wait comes before the check, so the first poll happens 20 seconds after the
            // claim appears, not immediately.
            delay(20_000)
            // A tick that is not allowed to check is skipped, not ended; the next tick tries
            // again.
            if (TreasuryClaimGate.pollMayCheck(stage, approving)) {
                checkPending(
                    getPhrase, ctx, network, subaccount, spec,
                    checkingPendingState, pendingState, pendingErrorState, forgetTypedState,
                    pendingClaimStateState, recordReadState, loadingState, loadErrorState, readState,
                    claimErrorState,
                    TreasuryAsk.Check,
                )
            }
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(CanvasDeep)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = { back(onBack, stageState, approvingState, prepareSeqState, prepareJobState) },
                enabled = !busy,
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    stringResource(io.dalbeno.android.R.string.common_back),
                    tint = if (busy) TextFaded else FrostBright,
                )
            }
            Text(
                stringResource(spec.title),
                color = TextPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // A prepared claim under review replaces the form with the TX-preview host.
        val reviewP = TreasuryClaimGate.reviewed(stage)
        if (reviewP != null) {
            // True when this reviewed claim may already have been broadcast. The txid matches the
            // pending one, or the pending state could not be read.
            val mayBeOut =
                TreasuryClaimGate.mayAlreadyBeSent(reviewP.txid, pending?.txid, pendingError != null)
            // A different prepared claim, or a bump of hostEpoch, throws away the host's internal
            // state and builds a fresh one.
            key(reviewP.txid, hostEpoch) {
                TxPreviewHost(
                    network,
                    "",
                    stringResource(io.dalbeno.android.R.string.swap_review_confirm_broadcast),
                    {
                        // Dismissing the review returns to the form only when nothing is in flight
                        // and the claim cannot already be out. This keeps a second claim from
                        // being prepared over one that may be live.
                        if (!busy && !mayBeOut) stage = TreasuryStage.Form
                    },
                    {
                        approveReviewed(
                            ctx, getPhrase, stageState, claimErrorState, approvingState, hostEpochState,
                            network, subaccount, spec, recipients, scope, pendingErrorState, pendingState,
                            recordReadState, claimedTxidState, pendingClaimStateState, loadingState,
                            loadErrorState, readState, reviewP,
                        )
                    },
                    stringResource(spec.claimLabel),
                    {},
                    false,
                    details = {
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(
                                stringResource(spec.claimLabel),
                                color = FrostBright,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleSmall,
                            )
                            reviewP.rows.forEach { UiRowLine(it) }
                            if (mayBeOut) {
                                Text(
                                    stringResource(io.dalbeno.android.R.string.treasury_claim_send_unresolved),
                                    color = Amber,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            claimError?.let { ErrorLines(it) }
                            TxSimulationPreviewFromRawTx(network, reviewP.txHex)
                        }
                    },
                    approvingLabel = stringResource(io.dalbeno.android.R.string.ios_treasury_claiming),
                    onApprovingChange = { approving = it },
                )
            }
        } else {
        Text(
            stringResource(spec.intro),
            fontSize = 12.sp,
            color = TextMuted,
        )

        TreasuryCard {
            Text(
                stringResource(io.dalbeno.android.R.string.fire_cell_claimable),
                color = TextMuted,
                fontSize = 12.sp,
            )
            Spacer(Modifier.size(2.dp))
            // Copied to a local so the null check below smart-casts.
            val r = read
            when {
                // Loading takes precedence. The amount shows only when a read exists and there is
                // no load error; otherwise the card shows a dash.
                loading -> {
                    SkeletonBar(width = 150, height = 24)
                }
                r != null && loadError == null -> {
                    Text(
                        text = stringResource(
                            io.dalbeno.android.R.string.swap_home_pair_amount_format,
                            formatTokenAmount(r.claimableRaw, spec.decimals),
                            spec.ticker,
                        ),
                        color = TextPrimary,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Monospace,
                    )
                }
                else -> {
                    Text(
                        stringResource(io.dalbeno.android.R.string.swap_home_em_dash),
                        color = TextFaded,
                        fontSize = 22.sp,
                    )
                }
            }
            // Shown whenever a read exists, even alongside a load error, so the auth line can come
            // from an earlier read.
            if (r != null) {
                Spacer(Modifier.size(4.dp))
                Text(
                    if (r.authReturned) {
                        stringResource(io.dalbeno.android.R.string.ios_treasury_auth_preserved)
                    } else {
                        stringResource(io.dalbeno.android.R.string.ios_treasury_auth_not_returned)
                    },
                    color = if (r.authReturned) Emerald else Danger,
                    fontSize = 10.sp,
                )
            }
            loadError?.let { msg ->
                Text(
                    msg, color = Danger,
                    fontSize = 10.sp,
                )
            }
        }

        Text(
            stringResource(io.dalbeno.android.R.string.ios_treasury_recipients_optional),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            color = TextMuted,
        )
        // Recipient fields, add/remove, fee picks and "Review claim" are all locked while busy or
        // preparing.
        val editable = !busy && !preparing
        recipients.forEachIndexed { i, row ->
            TreasuryCard {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    OutlinedTextField(
                        value = row.address,
                        onValueChange = { recipients[i] = row.copy(address = it) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = editable,
                        label = { Text("Recipient address") },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = row.amount,
                        onValueChange = { recipients[i] = row.copy(amount = it) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = editable,
                        label = { Text("Amount (${spec.ticker})") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = row.btc,
                        onValueChange = { recipients[i] = row.copy(btc = it) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = editable,
                        label = { Text("BTC") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    // Removal is by index, so the rows after it shift down one place.
                    TextButton(onClick = { recipients.removeAt(i) }, enabled = editable) {
                        Text("Remove")
                    }
                }
            }
        }
        TextButton(onClick = { recipients.add(TreasuryRecipientRow()) }, enabled = editable) {
            Text("Add recipient")
        }

        FeeRateChips(
            ReviewFeeSeed.chipText(feeRate),
            { picked ->
                if (editable) {
                    // An unparseable pick is dropped and leaves the rate unchanged.
                    val r = ReviewFeeSeed.parsePick(picked)
                    if (r != null) {
                        feeRate = r
                    }
                }
            },
            fees,
        )
        // Shown when no rate is set yet although the fee load has finished.
        if (ReviewFeeSeed.needsPick(feeRate, feesLoaded, fees)) {
            Text(
                stringResource(io.dalbeno.android.R.string.fee_live_unavailable_pick),
                color = TextMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        claimError?.let {
            ErrorLines(it)
        }
        claimedTxid?.let { txid ->
            SelectionContainer {
                Text(
                    stringResource(
                        io.dalbeno.android.R.string.dalbeno_ext_diesel_claimed_ok,
                        txid.take(16) + "…",
                    ),
                    color = Emerald,
                    fontSize = 12.sp,
                )
            }
        }

        pendingError?.let {
            ErrorLines(it)
        }
        pending?.let { p ->
            Text(
                stringResource(io.dalbeno.android.R.string.treasury_claim_pending),
                color = Amber,
                style = MaterialTheme.typography.bodySmall,
            )
            SelectionContainer {
                Text(
                    text = p.txid,
                    color = TextMuted,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            (pendingClaimState as? TreasuryClaimStateFfi.Stuck)?.let { stuck ->
                TxConflictCard(
                    stuck.text, stuck.spenderTxid, stuck.rows, checkingPending,
                ) {
                    // Launched in the screen's scope, so the check runs to completion even if the
                    // conflict card leaves the composition mid-call.
                    scope.launch {
                        checkPending(
                            getPhrase, ctx, network, subaccount, spec,
                            checkingPendingState, pendingState, pendingErrorState, forgetTypedState,
                            pendingClaimStateState, recordReadState, loadingState, loadErrorState, readState,
                            claimErrorState,
                            TreasuryAsk.Release(stuck),
                        )
                    }
                }
            }

            (pendingClaimState as? TreasuryClaimStateFfi.Lost)?.let { lost ->
                LostClaimCard(
                    lost, forgetTyped, { forgetTyped = it }, checkingPending,
                    { typed ->
                        scope.launch {
                            checkPending(
                                getPhrase, ctx, network, subaccount, spec,
                                checkingPendingState, pendingState, pendingErrorState, forgetTypedState,
                                pendingClaimStateState, recordReadState, loadingState, loadErrorState, readState,
                                claimErrorState,
                                TreasuryAsk.Forget(typed),
                            )
                        }
                    },
                )
            }

            TextButton(
                onClick = {
                    scope.launch {
                        checkPending(
                            getPhrase, ctx, network, subaccount, spec,
                            checkingPendingState, pendingState, pendingErrorState, forgetTypedState,
                            pendingClaimStateState, recordReadState, loadingState, loadErrorState, readState,
                            claimErrorState,
                            TreasuryAsk.Check,
                        )
                    }
                },
                enabled = !checkingPending,
            ) {
                Text("Check status")
            }
            // A pending claim with a signed transaction can be reviewed again.
            if (p.txHex.isNotEmpty()) {
                TextButton(
                    onClick = { claimError = null; stage = TreasuryStage.Review(p) },
                    enabled = !checkingPending && editable,
                ) {
                    Text("Review claim")
                }
            }
        }

        // Prepare CTA: builds the reviewable claim.
        val gate = TreasuryClaimGate
        // canClaim weighs the read, loading, stage, whether the record was read, any pending claim
        // or pending error, and the fee rate. The button is enabled only when it returns true.
        val canClaim = gate.canClaim(
            claimableRaw = read?.claimableRaw ?: "0",
            reverted = read?.reverted,
            loading = loading, stage = stage, recordRead = recordRead, hasPending = pending != null,
            hasPendingError = pendingError != null, feeRate = feeRate,
        )
        Button(
            onClick = {
                prepare(
                    getPhrase, ctx, recipients, scope, readState, loadingState, stageState, recordReadState,
                    pendingState, pendingErrorState, feeRateState, claimErrorState, claimedTxidState,
                    prepareSeqState, network, kind, subaccount, spec, prepareJobState,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = canClaim,
            colors = ButtonDefaults.buttonColors(
                containerColor = FrostBright,
                contentColor = CanvasDeep,
                disabledContainerColor = Glass,
            ),
        ) {
            // The spinner and "building" label follow the Preparing stage, not the button's
            // enabled state.
            if (preparing) {
                CircularProgressIndicator(
                    Modifier.size(16.dp),
                    color = TextPrimary,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(
                stringResource(
                    if (preparing) io.dalbeno.android.R.string.dalbeno_ext_diesel_building_claim
                    else io.dalbeno.android.R.string.dalbeno_ext_claim,
                ),
                fontWeight = FontWeight.SemiBold,
            )
        }
        }
    }
}
