/*
 * Runs the claim flow for one treasury chosen by a TreasurySpec. It loads the claimable amount,
 * takes optional payout recipients and a fee rate, builds a signed claim through the
 * treasury-specific FFI call, shows it for review and broadcasts it on approval. The composable
 * keeps every value in a remembered MutableState holder and passes those holders to the top-level
 * helpers (load, refreshPending, prepare, approveReviewed, checkPending, back), which update them
 * from coroutines. The code sets the stage to Form, Preparing, Review or Broadcasting, and
 * TreasuryClaimGate uses that stage and the flags to decide which actions are allowed. After a
 * broadcast the sent claim becomes the pending one, which a 20-second poll and the manual Check,
 * Dismiss and Forget actions settle or clear.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcUsdFeeClaimRecipientFfi
import uniffi.dalbeno_wallet_ffi.DieselClaimRecipientFfi
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryFfi
import uniffi.dalbeno_wallet_ffi.btcusdFeeTreasuryBroadcast
import uniffi.dalbeno_wallet_ffi.btcusdFeeTreasuryPrepare
import uniffi.dalbeno_wallet_ffi.dieselTreasuryBroadcast
import uniffi.dalbeno_wallet_ffi.dieselTreasuryPrepare
import uniffi.dalbeno_wallet_ffi.poolGetBtcusdFeeTreasury
import uniffi.dalbeno_wallet_ffi.poolGetDieselTreasury
import uniffi.dalbeno_wallet_ffi.simulateTx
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
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.wallet.fire.widgets.SkeletonBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates
import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.treasuryClaimDismissConflict
import uniffi.dalbeno_wallet_ffi.treasuryClaimForget
import uniffi.dalbeno_wallet_ffi.treasuryClaimSettle
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.treasuryClaimPending

private const val ASK_WAIT_MS = 250L
private const val PENDING_POLL_MS = 20000L

/** Reads the claimable amount, returned sigil amount and reverted state of a treasury. */
private suspend fun readTreasury(network: FfiNetwork, treasury: TreasuryFfi): TreasuryRead = when (treasury) {
    // The when is an expression over TreasuryFfi, so Kotlin requires it to cover every value, and
    // a new treasury kind will not compile until it has a branch here. The two branches differ
    // only in which pool view they fetch and which returned field they pass as the second value.
    TreasuryFfi.DIESEL -> {
        val view = poolGetDieselTreasury(network)
        TreasuryRead(view.claimableRaw, view.dsigilReturned, view.reverted)
    }
    TreasuryFfi.BTCUSD_FEE -> {
        val view = poolGetBtcusdFeeTreasury(network)
        TreasuryRead(view.claimableRaw, view.feesigilReturned, view.reverted)
    }
}

/** Prepares a claim of the treasury named by [spec], paying out to [recipients]. */
private suspend fun prepareClaim(
    network: FfiNetwork,
    seedPhrase: String,
    addrKind: FfiAddressKind,
    subaccount: UInt,
    spec: TreasurySpec,
    recipients: List<TreasuryPayout>,
    feeRateSatPerVb: Float,
): TreasuryClaimPreparedFfi = when (spec.treasury) {
    // Each payout becomes the FFI record for this treasury. The same amount field is sent as
    // dieselAmount here and as btcusdAmount in the other branch, and spec.sigilAmount fills the
    // treasury's own sigil argument.
    TreasuryFfi.DIESEL -> dieselTreasuryPrepare(
        network = network,
        phrase = seedPhrase,
        kind = addrKind,
        subaccount = subaccount,
        dsigilAmount = spec.sigilAmount,
        recipients = recipients.map {
            DieselClaimRecipientFfi(
                address = it.address,
                dieselAmount = it.amount,
                btcSeedSats = it.btcSeedSats,
            )
        },
        feeRateSatPerVb = feeRateSatPerVb,
    )
    TreasuryFfi.BTCUSD_FEE -> btcusdFeeTreasuryPrepare(
        network = network,
        phrase = seedPhrase,
        kind = addrKind,
        subaccount = subaccount,
        feesigilAmount = spec.sigilAmount,
        recipients = recipients.map {
            BtcUsdFeeClaimRecipientFfi(
                address = it.address,
                btcusdAmount = it.amount,
                btcSeedSats = it.btcSeedSats,
            )
        },
        feeRateSatPerVb = feeRateSatPerVb,
    )
}

/** Broadcasts a prepared claim through the treasury-specific FFI call. */
@Throws(FfiException::class)
private suspend fun broadcastClaim(
    network: FfiNetwork,
    seedPhrase: String,
    subaccount: UInt,
    treasury: TreasuryFfi,
    p: TreasuryClaimPreparedFfi,
): String = when (treasury) {
    // The returned string is the txid. approveReviewed treats a return as an accepted broadcast
    // and any throw as a failed one.
    TreasuryFfi.DIESEL   ->
        dieselTreasuryBroadcast(network, seedPhrase, subaccount, p)
    TreasuryFfi.BTCUSD_FEE ->
        btcusdFeeTreasuryBroadcast(network, seedPhrase, subaccount, p)
}

/**
 * getPhrase is called again for each action instead of once, so a wallet locked mid-screen gives
 * null or empty and the action reports the lock title instead of running. onBack is reached only
 * through back(), once no stage is left to step back from.
 */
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
    // This is set once the one-shot fetch has finished, whether or not it succeeded, so needsPick
    // can tell an ongoing fee read from one that ended without data.
    var feesLoaded by remember { mutableStateOf(false) }
    LaunchedEffect(network) {
        fetchedFees = try {
            fetchFeeEstimates(network)
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            null
        }
        feesLoaded = true
    }
    // The live feed wins once it has a value.
    val fees = liveFees ?: fetchedFees

    // The chosen fee rate; ReviewFeeSeed decides whether a new fee snapshot replaces it.
    val feeRateState = remember { mutableStateOf<Float?>(null) }
    var feeRate by feeRateState
    // This runs on every new fee snapshot, the first non-null one included. It passes the current
    // rate, so seed can weigh a rate already chosen against the snapshot.
    LaunchedEffect(fees) {
        feeRate = ReviewFeeSeed.seed(feeRate, fees)
    }

    // Each value is kept as a holder plus a delegated local. The local is read during composition,
    // and the holder is passed to the helper functions so coroutines outside composition can write
    // to it.
    val readState = remember { mutableStateOf<TreasuryRead?>(null) }
    val read by readState
    val loadErrorState = remember { mutableStateOf<String?>(null) }
    val loadError by loadErrorState
    val loadingState = remember { mutableStateOf(true) }
    val loading by loadingState
    // The stage decides what is drawn. Review replaces the form with the preview host, Preparing
    // locks the form and shows the spinner, and approveReviewed sets Broadcasting during the send.
    val stageState = remember { mutableStateOf<TreasuryStage>(TreasuryStage.Form) }
    var stage by stageState
    // Holds prepare and broadcast failures, the lock error raised by prepare and approve, and
    // errors from Forget.
    val claimErrorState = remember { mutableStateOf<UserError?>(null) }
    var claimError by claimErrorState
    val claimedTxidState = remember { mutableStateOf<String?>(null) }
    val claimedTxid by claimedTxidState
    val pendingState = remember { mutableStateOf<TreasuryClaimPreparedFfi?>(null) }
    val pending by pendingState
    // Holds the last non-final state returned by Check, Dismiss or Forget. Only the Stuck and Lost
    // states get a card below.
    val pendingClaimStateState = remember { mutableStateOf<TreasuryClaimStateFfi?>(null) }
    val pendingClaimState by pendingClaimStateState
    val pendingErrorState = remember { mutableStateOf<UserError?>(null) }
    val pendingError by pendingErrorState
    // refreshPending sets this to true once the pending-claim record has been read, and it is
    // passed to canClaim as recordRead. It stays false while the wallet is locked or the read
    // keeps failing.
    val recordReadState = remember { mutableStateOf(false) }
    val recordRead by recordReadState
    // Guards the Check, Dismiss and Forget actions. checkPending waits on it and holds it for the
    // length of its FFI call, and the buttons are disabled while it is true.
    val checkingPendingState = remember { mutableStateOf(false) }
    val checkingPending by checkingPendingState
    // Holds the text typed into the Lost card's confirm field. checkPending clears it once a
    // Forget call returns.
    val forgetTypedState = remember { mutableStateOf("") }
    var forgetTyped by forgetTypedState
    // The prepare job and the prepare counter work as a pair. back() bumps the counter and cancels
    // the job, and a prepare applies its result only while its own number is still the current
    // one.
    val prepareJobState = remember { mutableStateOf<Job?>(null) }
    val prepareSeqState = remember { mutableStateOf(0) }
    // Set to true while TxPreviewHost reports a broadcast through onBroadcastingChange.
    // approveReviewed sets it back to false on the lock, failure and success paths.
    val approvingState = remember { mutableStateOf(false) }
    var approving by approvingState
    // Part of the key of the TX-preview host below; bumping it recreates the host.
    val hostEpochState = remember { mutableStateOf(0) }
    val hostEpoch by hostEpochState
    // These are the editable payout rows. They are copied into payouts only when prepare starts,
    // and they are cleared after a successful broadcast.
    val recipients = remember { mutableStateListOf<TreasuryRecipientRow>() }

    // busy blocks navigation and editing while TreasuryClaimGate counts work as in flight.
    // preparing is tracked separately because the form stays on screen while a claim is being
    // built.
    val busy = TreasuryClaimGate.busy(stage, approving)
    val preparing = stage is TreasuryStage.Preparing

    // System back is intercepted on every stage, so it follows the same rules as the toolbar
    // arrow, including staying put while busy.
    BackHandler(true) { back(onBack, stageState, approvingState, prepareSeqState, prepareJobState) }

    // Reload the pending claim and the treasury read when network or subaccount changes.
    LaunchedEffect(network, subaccount) {
        // The pending record is read before the treasury. refreshPending fills pendingState,
        // pendingErrorState and recordReadState, and load fills readState; a locked wallet leaves
        // only a lock error in pendingErrorState.
        refreshPending(getPhrase, ctx, network, subaccount, spec, pendingErrorState, pendingState, recordReadState)
        load(network, spec, ctx, loadingState, loadErrorState, readState)
    }

    // While the same prepared claim stays pending, re-check it every 20 seconds.
    LaunchedEffect(pending?.txid) {
        // With no pending claim nothing is polled. The effect restarts whenever the pending txid
        // changes, including after a broadcast stores the sent claim.
        val txid = pending?.txid ?: return@LaunchedEffect
        // pending, stage and approving are delegated reads, so each pass sees their current
        // values. The loop ends once pending is cleared or replaced by a claim with another txid.
        while (pending?.txid == txid) {
            delay(20_000)
            // When pollMayCheck refuses for the current stage or approving flag, this pass is
            // skipped without ending the loop, and the next chance comes 20 seconds later.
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
            .background(canvasDeep)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The back arrow calls the same back() as the system handler and is disabled while busy.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = { back(onBack, stageState, approvingState, prepareSeqState, prepareJobState) },
                enabled = !busy,
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    stringResource(io.dalbeno.android.R.string.common_back),
                    tint = if (busy) textFaded else frostBright,
                )
            }
            Text(
                stringResource(spec.title),
                color = textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // A prepared claim under review replaces the form with the TX-preview host.
        val reviewP = TreasuryClaimGate.reviewed(stage)
        if (reviewP != null) {
            // mayAlreadyBeSent gets the reviewed txid, the pending txid and whether the pending
            // record failed to load. When it returns true, the cancel callback below does nothing
            // and the unresolved-send warning is shown, so the review cannot be dismissed.
            val mayBeOut =
                TreasuryClaimGate.mayAlreadyBeSent(reviewP.txid, pending?.txid, pendingError != null)
            // Keying on hostEpoch lets approveReviewed force a fresh TxPreviewHost after a locked
            // wallet or a failed broadcast, dropping the host's remembered state. Keying on the
            // txid does the same when a different claim comes up for review.
            key(reviewP.txid, hostEpoch) {
                TxPreviewHost(
                    network,
                    "",
                    stringResource(io.dalbeno.android.R.string.swap_review_confirm_broadcast),
                    {
                        if (!busy && !mayBeOut) stage = TreasuryStage.Form
                    },
                    {
                        // approveReviewed receives the claim captured here. If the stage has moved
                        // on by the time approval runs, its txid check refuses instead of
                        // broadcasting another claim.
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
                    quoteHeader = {
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(
                                stringResource(spec.claimLabel),
                                color = frostBright,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleSmall,
                            )
                            reviewP.rows.forEach { UiRowLine(it) }
                            if (mayBeOut) {
                                Text(
                                    stringResource(io.dalbeno.android.R.string.treasury_claim_send_unresolved),
                                    color = amber,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            claimError?.let { ErrorLines(it) }
                            // Decodes the signed transaction in reviewP.txHex so its outputs and
                            // fee are listed next to the prepared rows.
                            TxSimulationPreviewFromRawTx(network, reviewP.txHex)
                        }
                    },
                    busyLabel = stringResource(io.dalbeno.android.R.string.ios_treasury_claiming),
                    onBroadcastingChange = { approving = it },
                )
            }
        } else {
        // The form branch shows the claimable amount, the recipient rows, the fee chips, the last
        // result and any pending claim.
        Text(
            stringResource(spec.intro),
            fontSize = 12.sp,
            color = textMuted,
        )

        TreasuryCard {
            Text(
                stringResource(io.dalbeno.android.R.string.fire_cell_claimable),
                color = textMuted,
                fontSize = 12.sp,
            )
            Spacer(Modifier.size(2.dp))
            val r = read
            // The skeleton takes precedence over an older value while a load runs, and a load
            // error hides the amount even when an earlier read is still stored.
            when {
                loading -> {
                    SkeletonBar(widthDp = 150, heightDp = 24)
                }
                r != null && loadError == null -> {
                    Text(
                        text = stringResource(
                            io.dalbeno.android.R.string.swap_home_pair_amount_format,
                            formatTokenAmount(r.claimableRaw, spec.decimals),
                            spec.ticker,
                        ),
                        color = textPrimary,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Monospace,
                    )
                }
                else -> {
                    Text(
                        stringResource(io.dalbeno.android.R.string.swap_home_em_dash),
                        color = textFaded,
                        fontSize = 22.sp,
                    )
                }
            }
            // The auth line is drawn from the stored read even when the latest load failed,
            // because only the presence of a read is checked here.
            if (r != null) {
                Spacer(Modifier.size(4.dp))
                Text(
                    if (r.authReturned) {
                        stringResource(io.dalbeno.android.R.string.ios_treasury_auth_preserved)
                    } else {
                        stringResource(io.dalbeno.android.R.string.ios_treasury_auth_not_returned)
                    },
                    color = if (r.authReturned) emerald else danger,
                    fontSize = 10.sp,
                )
            }
            loadError?.let { msg ->
                Text(
                    msg, color = danger,
                    fontSize = 10.sp,
                )
            }
        }

        Text(
            stringResource(io.dalbeno.android.R.string.ios_treasury_recipients_optional),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            color = textMuted,
        )
        val editable = !busy && !preparing
        // Rows are edited by index: each change writes a copied row back into the snapshot list,
        // which recomposes this loop. Removing a row by index shifts the later rows up by one.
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
                    TextButton(onClick = { recipients.removeAt(i) }, enabled = editable) {
                        Text("Remove")
                    }
                }
            }
        }
        // New rows start from TreasuryRecipientRow's defaults. Adding and removing rows are both
        // blocked while busy or preparing.
        TextButton(onClick = { recipients.add(TreasuryRecipientRow()) }, enabled = editable) {
            Text("Add recipient")
        }

        // The chips show ReviewFeeSeed.chipText for the current rate and offer the fee snapshot
        // for picking. A pick that arrives while the form is not editable is ignored.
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
        // needsPick gets the current rate, whether the one-shot fee read has finished, and the
        // snapshot in use, and decides from those whether to ask for a manual pick.
        if (ReviewFeeSeed.needsPick(feeRate, feesLoaded, fees)) {
            Text(
                stringResource(io.dalbeno.android.R.string.fee_live_unavailable_pick),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        claimError?.let {
            ErrorLines(it)
        }
        claimedTxid?.let { txid ->
            SelectionContainer {
                // Only the first 16 characters of the txid are shown, followed by an ellipsis. A
                // 64-character hex txid, for example, keeps 16 characters and drops 48.
                Text(
                    stringResource(
                        io.dalbeno.android.R.string.dalbeno_ext_diesel_claimed_ok,
                        txid.take(16) + "…",
                    ),
                    color = emerald,
                    fontSize = 12.sp,
                )
            }
        }

        pendingError?.let {
            ErrorLines(it)
        }
        // The pending block appears whenever a claim is on record, whether it came from the record
        // read or from a broadcast in this session.
        pending?.let { p ->
            Text(
                stringResource(io.dalbeno.android.R.string.treasury_claim_pending),
                color = amber,
                style = MaterialTheme.typography.bodySmall,
            )
            SelectionContainer {
                Text(
                    text = p.txid,
                    color = textMuted,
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
                    // Dismiss carries the spender txid from the Stuck state. checkPending first
                    // waits for any running action, then either shows the returned state or, if
                    // the claim settles, clears it.
                    scope.launch {
                        checkPending(
                            getPhrase, ctx, network, subaccount, spec,
                            checkingPendingState, pendingState, pendingErrorState, forgetTypedState,
                            pendingClaimStateState, recordReadState, loadingState, loadErrorState, readState,
                            claimErrorState,
                            TreasuryAsk.Dismiss(stuck.spenderTxid),
                        )
                    }
                }
            }

            (pendingClaimState as? TreasuryClaimStateFfi.Lost)?.let { lost ->
                LostClaimCard(
                    lost, forgetTyped, { forgetTyped = it }, checkingPending,
                    { typed ->
                        scope.launch {
                            // The typed text arrives from LostClaimCard already trimmed and
                            // lowercased. A Forget failure lands in claimErrorState rather than
                            // pendingErrorState.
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
                    // A user-started Check reports the locked wallet; the background poll stays silent.
                    if (getPhrase()?.takeIf { it.isNotEmpty() } == null) {
                        pendingErrorState.value = UserError(ctx.getString(R.string.lock_title), "")
                    }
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
        // A missing read counts as a claimable amount of "0" and a null reverted flag. prepare
        // reads the same inputs again from the holders when the button is pressed.
        val canClaim = gate.canClaim(
            claimableRaw = read?.claimableRaw ?: "0",
            reverted = read?.reverted,
            loading = loading, stage = stage, recordRead = recordRead, pendingOnRecord = pending != null,
            pendingUnreadable = pendingError != null, feeRate = feeRate,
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
                containerColor = frostBright,
                contentColor = canvasDeep,
                disabledContainerColor = glass,
            ),
        ) {
            // The spinner and the building label follow the Preparing stage. prepare sets that
            // stage before it launches, and its coroutine later replaces it with Review or Form.
            if (preparing) {
                CircularProgressIndicator(
                    Modifier.size(16.dp),
                    color = textPrimary,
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

// Runs one treasury claim action (Check, Dismiss or Forget) against the treasury carried
// by the captured [TreasurySpec]. It waits while another action is busy, needs a prepared
// claim and a non-empty password, and either shows the resulting claim state or, once the
// claim settles, clears it and refreshes the pending marker and the treasury read.
//
// Members used here and declared elsewhere in the screen:
// private suspend fun load(network: FfiNetwork, spec: TreasurySpec, context: Context, loading: MutableState<Boolean>, notice: MutableState<String>, read: MutableState<TreasuryRead>)
// private suspend fun refreshPending(passwordProvider: () -> String, context: Context, network: FfiNetwork, index: UInt, spec: TreasurySpec, actionError: MutableState<UserError>, prepared: MutableState<TreasuryClaimPreparedFfi>, pending: MutableState<Boolean>)
internal suspend fun checkPending(passwordProvider: () -> String?, context: Context, network: FfiNetwork, index: UInt, spec: TreasurySpec, busy: MutableState<Boolean>, prepared: MutableState<TreasuryClaimPreparedFfi?>, actionError: MutableState<UserError?>, typedInput: MutableState<String>, ffiState: MutableState<TreasuryClaimStateFfi?>, pending: MutableState<Boolean>, loading: MutableState<Boolean>, notice: MutableState<String?>, read: MutableState<TreasuryRead?>, forgetError: MutableState<UserError?>, ask: TreasuryAsk) {
    // Polls every 250 ms until no other claim action holds busy. After that, busy is checked again
    // before this call takes it.
    while (busy.value) delay(250)
    // There is nothing to act on once the prepared claim has been cleared, for example by a settle
    // that finished while this call was waiting.
    if (prepared.value == null) return
    if (busy.value) return
    // The password is read only after the wait, so a lock that happened in the meantime is
    // noticed.
    val password = passwordProvider()?.takeIf { it.isNotEmpty() }
        ?: run {
            // A background Check stays silent; user actions report the locked wallet.
            if (ask !is TreasuryAsk.Check) {
                actionError.value = UserError(context.getString(R.string.lock_title), "")
            }
            return
        }
    busy.value = true
    try {
        // Check asks the FFI to settle the recorded claim, Dismiss passes the spender of the
        // conflict, and Forget passes the typed confirmation. Each branch returns a new claim
        // state.
        val next = when (ask) {
            is TreasuryAsk.Check -> treasuryClaimSettle(network, password, index, spec.treasury)
            is TreasuryAsk.Dismiss -> treasuryClaimDismissConflict(network, password, index, spec.treasury, ask.spender)
            is TreasuryAsk.Forget -> {
                val result = treasuryClaimForget(network, password, index, spec.treasury, ask.typed)
                // The confirm field is cleared only after the Forget call returns, so a Forget
                // that throws keeps the typed text.
                typedInput.value = ""
                result
            }
        }
        // A successful call clears any earlier action error, whichever action it was.
        actionError.value = null
        // When settles reports the state as final, the prepared claim and its state are cleared,
        // which lets the poll loop end unless refreshPending stores a claim again. The record and
        // the treasury read are then fetched anew; any other state is kept for the cards.
        if (TreasuryClaimGate.settles(next)) {
            prepared.value = null
            ffiState.value = null
            refreshPending(passwordProvider, context, network, index, spec, actionError, prepared, pending)
            load(network, spec, context, loading, notice, read)
        } else {
            ffiState.value = next
        }
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        // Forget errors go to forgetError, which the screen binds to claimErrorState. Check and
        // Dismiss errors go to actionError.
        if (ask is TreasuryAsk.Forget) forgetError.value = userError(context, t)
        else actionError.value = userError(context, t)
    } finally {
        // busy is released in finally, so a failed or cancelled call does not leave the action
        // buttons disabled.
        busy.value = false
    }
}

// Preparing a treasury claim and approving a claim that was already reviewed.
private fun prepare(
    getPhrase: () -> String?,
    context: Context,
    recipients: SnapshotStateList<TreasuryRecipientRow>,
    scope: kotlinx.coroutines.CoroutineScope,
    readState: MutableState<TreasuryRead?>,
    loadingState: MutableState<Boolean>,
    stageState: MutableState<TreasuryStage>,
    approving: MutableState<Boolean>,
    preparedState: MutableState<TreasuryClaimPreparedFfi?>,
    pendingErrorState: MutableState<UserError?>,
    feeRateState: MutableState<Float?>,
    claimErrorState: MutableState<UserError?>,
    claimedTxidState: MutableState<String?>,
    prepareSeqState: MutableState<Int>,
    network: FfiNetwork,
    kind: FfiAddressKind,
    subaccount: UInt,
    spec: TreasurySpec,
    jobState: MutableState<Job?>,
) {
    // Gate inputs are read from the holders at click time, not from the composition that drew the
    // button. The screen binds the parameter named approving to recordReadState, and it fills
    // canClaim's recordRead slot.
    val read = readValue(readState)
    val claimable = read?.claimableRaw ?: "0"
    // Re-check the gate so a stale Claim button cannot start a claim or a second prepare.
    if (!TreasuryClaimGate.canClaim(
            claimable,
            readValue(readState)?.reverted,
            loadingValue(loadingState),
            stageValue(stageState),
            approvingValue(approving),
            preparedValue(preparedState) != null,
            pendingErrorValue(pendingErrorState) != null,
            feeRateValue(feeRateState),
        )
    ) {
        return
    }
    // A null rate also stops here, so prepareClaim always gets a concrete rate.
    val rate = feeRateValue(feeRateState) ?: return
    val phrase = getPhrase()?.takeIf { it.isNotEmpty() }
    // With a locked wallet, the lock title is shown as a claim error and the stage is left
    // unchanged.
    if (phrase == null) {
        setClaimError(
            claimErrorState,
            UserError(context.getString(R.string.lock_title), ""),
        )
        return
    }
    // The rows are copied with toList before launching, so edits made during the prepare do not
    // reach it. TreasuryClaimGate.payouts turns the copied rows into TreasuryPayout values.
    val payouts = TreasuryClaimGate.payouts(recipients.toList())
    // Old errors and the last claimed txid are cleared before the stage moves to Preparing, so the
    // form shows only this attempt's outcome.
    setClaimError(claimErrorState, null)
    setClaimedTxid(claimedTxidState, null)
    setStage(stageState, TreasuryStage.Preparing)
    // The counter is bumped and read back as this attempt's number. With the counter at 2, this
    // prepare gets seq 3; a back press then raises the counter to 4, so any later result tagged 3
    // is ignored.
    setPrepareSeq(prepareSeqState, prepareSeqValue(prepareSeqState) + 1)
    val seq = prepareSeqValue(prepareSeqState)
    // Keep the launched Job so the prepare can be cancelled later.
    setPendingJob(jobState,
        scope.launch {
        try {
            val prepared = prepareClaim(
                network, phrase, kind, subaccount, spec, payouts, rate,
            )
            // The claim is moved to review only if no back press or newer prepare has bumped the
            // counter and the stage is still Preparing. Otherwise the prepared claim is dropped.
            if (seq == prepareSeqValue(prepareSeqState) && stageValue(stageState) is TreasuryStage.Preparing) {
                setStage(stageState, TreasuryStage.Review(prepared))
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation propagates.
            throw e
        } catch (e: Throwable) {
            // A failure is shown only for the current attempt, which returns to the form with the
            // error displayed. A stale failure changes nothing.
            if (seq == prepareSeqValue(prepareSeqState) && stageValue(stageState) is TreasuryStage.Preparing) {
                setClaimError(claimErrorState, userError(context, e))
                setStage(stageState, TreasuryStage.Form)
            }
        }
    })
}

/**
 * Checks that [reviewed] is still the claim under review, then broadcasts it in a NonCancellable
 * context. Returns the accepted txid; on a missing phrase or a failed broadcast the Review stage is
 * kept and ReviewHandled(message) is thrown.
 */
private suspend fun approveReviewed(
    context: Context,
    getPhrase: () -> String?,
    stageState: MutableState<TreasuryStage>,
    claimErrorState: MutableState<UserError?>,
    approving: MutableState<Boolean>,
    hostEpochState: MutableState<Int>,
    network: FfiNetwork,
    subaccount: UInt,
    spec: TreasurySpec,
    recipients: SnapshotStateList<TreasuryRecipientRow>,
    scope: kotlinx.coroutines.CoroutineScope,
    pendingErrorState: MutableState<UserError?>,
    preparedState: MutableState<TreasuryClaimPreparedFfi?>,
    recordReadState: MutableState<Boolean>,
    claimedTxidState: MutableState<String?>,
    pendingClaimState: MutableState<TreasuryClaimStateFfi?>,
    loadingState: MutableState<Boolean>,
    loadErrorState: MutableState<String?>,
    readState: MutableState<TreasuryRead?>,
    reviewed: TreasuryClaimPreparedFfi,
): String {
    // Only approve the claim that is still under review.
    if ((stageValue(stageState) as? TreasuryStage.Review)?.p?.txid != reviewed.txid) {
        // A mismatch means the stage has moved on or another claim is under review. Nothing is
        // broadcast, and the caller receives an IllegalStateException carrying the claiming label.
        throw IllegalStateException(context.getString(R.string.ios_treasury_claiming))
    }
    val phrase = getPhrase()?.takeIf { it.isNotEmpty() }
    // Without a phrase the stage stays at Review. Only the lock error, the approving flag and the
    // host epoch change, and the new epoch rebuilds TxPreviewHost.
    if (phrase == null) {
        setClaimError(
            claimErrorState,
            UserError(context.getString(R.string.lock_title), ""),
        )
        setApproving(approving, false)
        setHostEpoch(hostEpochState, hostEpochValue(hostEpochState) + 1)
        throw ReviewHandled(context.getString(R.string.lock_title))
    }
    setClaimError(claimErrorState, null)
    // Broadcasting is set before the non-cancellable block, so the stage shows the send as under
    // way before the FFI call starts.
    setStage(stageState, TreasuryStage.Broadcasting(reviewed))

    // NonCancellable keeps the broadcast and the state updates after it running even if the
    // calling coroutine is cancelled, so an accepted txid is still stored and the stage still
    // reset.
    return withContext(NonCancellable) {
        val sentTx: String
        try {
            // A failed broadcast is not retried here.
            sentTx = broadcastClaim(network, phrase, subaccount, spec.treasury, reviewed)
        } catch (e: Throwable) {
            val msg = userError(context, e)
            setClaimError(claimErrorState, msg)
            // Refresh pending state and return to Review so the user can retry or clear.
            refreshPending(getPhrase, context, network, subaccount, spec,
                pendingErrorState, preparedState, recordReadState)
            setStage(stageState, TreasuryStage.Review(reviewed))
            setApproving(approving, false)
            // The new epoch rebuilds TxPreviewHost, so the retry starts from a fresh host.
            setHostEpoch(hostEpochState, hostEpochValue(hostEpochState) + 1)
            throw ReviewHandled(msg.text)
        }

        // Accepted: record history, publish the txid, reset the form and reload the read.
        runCatching { TxHistory.record(context, network, sentTx, context.getString(spec.claimLabel)) }
        setClaimedTxid(claimedTxidState, sentTx)
        // The sent claim becomes the pending one. This starts the 20-second poll keyed on its txid
        // and shows the pending block with Check status.
        setPending(preparedState, reviewed)
        // Any Stuck or Lost state left from an older claim is cleared, along with the payout rows.
        setPendingClaimState(pendingClaimState, null)
        recipients.clear()
        setApproving(approving, false)
        setStage(stageState, TreasuryStage.Form)

        // The treasury reload runs in the screen scope, outside NonCancellable and outside this
        // call, so sentTx is returned without waiting for it. A failed reload keeps the previous
        // read and leaves loadError as it was.
        scope.launch {
            try {
                // Reload the treasury read.
                val newRead = readTreasury(network, spec.treasury)
                setLoadError(loadErrorState, null)
                setTreasuryRead(readState, newRead)
            } catch (e: Throwable) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Keep the previously loaded read.
            } finally {
                // loading is cleared whether the reload succeeds, fails or is cancelled.
                setLoading(loadingState, false)
            }
        }
        sentTx
    }
}

// Steps back one stage, or leaves the screen when there is no stage to step back from.
private fun back(
    onBack: () -> Unit,
    stageState: MutableState<TreasuryStage>,
    busyState: MutableState<Boolean>,
    attemptsState: MutableState<Int>,
    jobState: MutableState<Job?>,
) {
    var stage by stageState
    val busy by busyState
    var attempts by attemptsState
    var job by jobState
    // While busy nothing happens, so neither the arrow nor system back can leave or change stage
    // during that work.
    if (TreasuryClaimGate.busy(stage, busy)) {
        return
    }
    when (stage) {
        is TreasuryStage.Preparing -> {
            // Cancelling alone is not enough. Bumping the counter as well means a prepare that
            // finishes anyway drops its result, because its number no longer matches.
            val prepareJob = job
            attempts += 1
            prepareJob?.cancel()
            job = null
            stage = TreasuryStage.Form
        }
        is TreasuryStage.Review -> stage = TreasuryStage.Form
        else -> onBack()
    }
}

/**
 * Asks the user to type part of the lost claim's txid before Forget is allowed. forgetReady gets
 * the typed text, the txid and lost.prefixLen, and the text is trimmed and lowercased before it is
 * sent.
 */
@Composable
private fun LostClaimCard(
    lost: TreasuryClaimStateFfi.Lost,
    typed: String,
    onTyped: (String) -> Unit,
    busy: Boolean,
    onForget: (String) -> Unit,
) {
    val ready = TreasuryClaimGate.forgetReady(typed, lost.txid, lost.prefixLen.toInt())
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            rustText(lost.text),
            color = amber,
            style = MaterialTheme.typography.bodySmall,
        )
        // The warning is formatted with the txid and lost.prefixLen, and it is selectable so the
        // txid can be copied.
        SelectionContainer {
            Text(
                stringResource(R.string.treasury_claim_forget_warning, lost.txid, lost.prefixLen.toString()),
                color = textPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        OutlinedTextField(
            value = typed,
            onValueChange = onTyped,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text(stringResource(R.string.treasury_claim_forget_label)) },
            singleLine = true,
        )
        // The button needs forgetReady to accept the text and no action to be running.
        TextButton(
            onClick = { onForget(typed.trim().lowercase()) },
            enabled = ready && !busy,
        ) {
            Text(stringResource(R.string.treasury_claim_forget))
        }
    }
}

/**
 * Card shell shared by the claimable panel and each recipient row: full width, glass background
 * with 12 dp rounded corners, and 12 dp padding.
 */
@Composable
private fun TreasuryCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

private fun feeEstimates(state: MutableState<FeeEstimates?>): FeeEstimates? = state.value

private fun setFeesLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun feesLoading(state: MutableState<Boolean>): Boolean = state.value

private fun feeRate(state: MutableState<Float?>): Float? = state.value

private fun treasuryRead(state: MutableState<TreasuryRead?>): TreasuryRead? = state.value

private fun loadError(state: MutableState<String?>): String? = state.value

private fun loading(state: MutableState<Boolean>): Boolean = state.value

private fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun stage(state: MutableState<TreasuryStage>): TreasuryStage = state.value

private fun stageError(state: MutableState<UserError?>): UserError? = state.value

private fun claimMessage(state: MutableState<String>): String = state.value

private fun prepared(state: MutableState<TreasuryClaimPreparedFfi?>): TreasuryClaimPreparedFfi? = state.value

private fun claimState(state: MutableState<TreasuryClaimStateFfi?>): TreasuryClaimStateFfi? = state.value

private fun claimError(state: MutableState<UserError?>): UserError? = state.value

private fun confirmVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setConfirmVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun busy(state: MutableState<Boolean>): Boolean = state.value

private fun setBusy(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun resultText(state: MutableState<String>): String = state.value

private fun pollJob(state: MutableState<Job?>): Job? = state.value

private fun pollCount(state: MutableState<Int>): Int = state.value

private fun setPollCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun showDetails(state: MutableState<Boolean>): Boolean = state.value

private fun setShowDetails(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The accessors below read and write the holders passed to prepare, approveReviewed, load and
 * refreshPending. Those functions run outside composition, so they work on the holders directly.
 */
private fun readValue(state: MutableState<TreasuryRead?>): TreasuryRead? = state.value
private fun loadingValue(state: MutableState<Boolean>): Boolean = state.value
private fun stageValue(state: MutableState<TreasuryStage>): TreasuryStage = state.value
private fun approvingValue(state: MutableState<Boolean>): Boolean = state.value
private fun preparedValue(state: MutableState<TreasuryClaimPreparedFfi?>): TreasuryClaimPreparedFfi? = state.value
private fun pendingErrorValue(state: MutableState<UserError?>): UserError? = state.value
private fun feeRateValue(state: MutableState<Float?>): Float? = state.value
private fun prepareSeqValue(state: MutableState<Int>): Int = state.value
private fun hostEpochValue(state: MutableState<Int>): Int = state.value
private fun setClaimError(state: MutableState<UserError?>, value: UserError?) { state.value = value }
private fun setClaimedTxid(state: MutableState<String?>, value: String?) { state.value = value }
private fun setPrepareSeq(state: MutableState<Int>, value: Int) { state.value = value }
private fun setPendingJob(state: MutableState<Job?>, value: Job?) { state.value = value }
private fun setApproving(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setHostEpoch(state: MutableState<Int>, value: Int) { state.value = value }
private fun setPending(state: MutableState<TreasuryClaimPreparedFfi?>, value: TreasuryClaimPreparedFfi?) { state.value = value }
private fun setPrepared(state: MutableState<TreasuryClaimPreparedFfi?>, value: TreasuryClaimPreparedFfi?) { state.value = value }
private fun setPendingClaimState(state: MutableState<TreasuryClaimStateFfi?>, value: TreasuryClaimStateFfi?) { state.value = value }
private fun setTreasuryRead(state: MutableState<TreasuryRead?>, value: TreasuryRead?) { state.value = value }
private fun setLoadError(state: MutableState<String?>, value: String?) { state.value = value }

private fun retryCount(state: MutableState<Int>): Int = state.value

private fun setRetryCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

/** Reads the treasury, storing the result or a localized error; the loading flag is cleared afterwards. */
internal suspend fun load(
    network: FfiNetwork,
    spec: TreasurySpec,
    context: Context,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    readState: MutableState<TreasuryRead?>,
) {
    // The error is cleared at the start, so an old message does not sit next to the new skeleton.
    // The previous read stays stored until the new one arrives.
    setLoading(loadingState, true)
    setLoadError(errorState, null)
    try {
        val treasury = spec.treasury
        setTreasuryRead(readState, readTreasury(network, treasury))
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic catch, so it is not shown as a load error.
        throw e
    } catch (e: Throwable) {
        // The failure is stored as a localized string while the old read stays in readState. The
        // screen hides the amount while loadError is set.
        setLoadError(errorState, localizedMessage(context, e))
    }
    // Reached after a success or a caught failure.
    setLoading(loadingState, false)
}

/**
 * Prepares the pending claim with the current secret. Without a secret a lock error is
 * shown instead; on success the prepared claim is stored and the confirmation is shown.
 */
private suspend fun refreshPending(
    secret: () -> String?,
    context: Context,
    network: FfiNetwork,
    accountIndex: UInt,
    spec: TreasurySpec,
    errorState: MutableState<UserError?>,
    preparedState: MutableState<TreasuryClaimPreparedFfi?>,
    confirmState: MutableState<Boolean>,
) {
    // A locked wallet writes the lock title into errorState and leaves the prepared claim and the
    // confirm flag unchanged.
    val s = secret()?.takeIf { it.isNotEmpty() }
    if (s == null) {
        setClaimError(errorState, UserError(context.getString(R.string.lock_title), ""))
        return
    }
    try {
        val treasury = spec.treasury
        // Reads the claim on record for this account and treasury, and whatever it returns
        // replaces preparedState.
        val pending = treasuryClaimPending(network, s, accountIndex, treasury)
        setPrepared(preparedState, pending)
        setClaimError(errorState, null)
        // The screen binds confirmState to recordReadState, so a successful read marks the record
        // as read for canClaim. A failure leaves the flag as it was and stores the error instead.
        setConfirmVisible(confirmState, true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        setClaimError(errorState, userError(context, e))
    }
}

/** Decodes the signed claim transaction off the main thread and lists its outputs and fee. */
@Composable
internal fun TxSimulationPreviewFromRawTx(network: FfiNetwork, rawTxHex: String) {
    // remember keyed on the hex drops an earlier transaction's result as soon as the hex changes,
    // so an old simulation is never shown next to new rows.
    var sim by remember(rawTxHex) { mutableStateOf<Result<uniffi.dalbeno_wallet_ffi.SimulatedTx>?>(null) }
    LaunchedEffect(network, rawTxHex) {
        // simulateTx runs on Dispatchers.Default, and any throw is captured in the Result, so a
        // transaction that cannot be decoded shows its message instead of crashing the screen.
        sim = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
            runCatching { simulateTx(network, rawTxHex) }
        }
    }
    // Nothing is drawn until the first simulation finishes.
    val r = sim ?: return
    r.onFailure { Text(it.message.orEmpty(), color = io.dalbeno.android.ui.danger, style = MaterialTheme.typography.bodySmall) }
    r.onSuccess { tx ->
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            tx.outputs.forEach { o ->
                Row(Modifier.fillMaxWidth()) {
                    // Outputs with an empty address are labelled by their script type instead.
                    Text(o.address.ifEmpty { o.scriptType }, color = io.dalbeno.android.ui.textMuted, fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                    Text("${o.valueSats} sats", color = io.dalbeno.android.ui.textPrimary, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                }
            }
            // The fee and size come straight from the simulation and are not derived from the
            // listed outputs.
            Text("fee ${tx.feeSats} sats · ${tx.sizeBytes} B", color = io.dalbeno.android.ui.textMuted, fontSize = 11.sp)
        }
    }
}
