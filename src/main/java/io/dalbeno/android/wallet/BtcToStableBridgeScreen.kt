/*
 * Runs a BTC-to-stable send end to end through the core's value-out calls: it fetches a debounced
 * quote, builds the form from a core-made screen model, prepares a transaction for review,
 * broadcasts it, and can build and send a cancelling replacement. All state lives in remembered
 * MutableState holders inside the composable. The top-level suspend helpers take those same
 * holders, raise the clearing or cancelPreparing flag while they work, and write their outcome
 * back, with applyResolved turning a resolution result into screen state. The stage moves from
 * Form through Preparing to Review, then to Broadcasting and back to Review, and from a cancel
 * review through Cancelling to CancelSent.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.textMuted

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ValueOutBodyFfi
import uniffi.dalbeno_wallet_ffi.ValueOutInputFfi
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi
import uniffi.dalbeno_wallet_ffi.ValueOutQuoteOutcomeFfi
import uniffi.dalbeno_wallet_ffi.ValueOutResolvedFfi
import uniffi.dalbeno_wallet_ffi.ValueOutSentFfi
import uniffi.dalbeno_wallet_ffi.ValueOutUnresolvedFfi
import uniffi.dalbeno_wallet_ffi.valueOutBroadcast
import uniffi.dalbeno_wallet_ffi.valueOutCancelBroadcast
import uniffi.dalbeno_wallet_ffi.valueOutCancelPrepare
import uniffi.dalbeno_wallet_ffi.valueOutClearUnresolved
import uniffi.dalbeno_wallet_ffi.valueOutDismissConflict
import uniffi.dalbeno_wallet_ffi.valueOutPrepare
import uniffi.dalbeno_wallet_ffi.valueOutQuote
import uniffi.dalbeno_wallet_ffi.valueOutReviewRows
import uniffi.dalbeno_wallet_ffi.valueOutScreen
import uniffi.dalbeno_wallet_ffi.valueOutUnresolved

/**
 * Send BTC screen: shows a prepared send, its conflict with another
 * spender, and lets the user clear or dismiss it.
 *
 * The send is the value-out of the handed-off draft (BTC → a stable on EVM): the core quotes it,
 * builds the screen from the inputs, prepares and stashes the transaction, and broadcasts it. A
 * stash left by an earlier send is resumed at its review (or at its cancel when one was sent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BtcToStableBridgeScreen(
    draft: XChainHandoff.Draft,
    network: FfiNetwork,
    getPhrase: () -> String?,
    onBack: () -> Unit,
    onDone: (String) -> Unit = {},
) {
    // Coroutines started from clicks are tied to this composition, so leaving the screen cancels
    // them; every catch rethrows CancellationException so that cancellation is never shown as an
    // error.
    val scope = rememberCoroutineScope()
    val ctx: Context = LocalContext.current
    val subaccount by SubaccountStore.flow.collectAsState()
    val kind by AddressKindPref.flow.collectAsState()
    val estimates by viewModel<RealtimeViewModel>().feeEstimates.collectAsState()

    // These holders are kept as MutableState rather than delegated with by, so they can be handed
    // to the action objects and helpers that write into them.
    val stage = remember { mutableStateOf<ValueOutStage>(ValueOutStage.Form) }
    val clearing = remember { mutableStateOf(false) }
    val cancelPreparing = remember { mutableStateOf(false) }
    val conflict = remember { mutableStateOf<ValueOutConflict?>(null) }
    val sentTxid = remember { mutableStateOf<String?>(null) }
    val reviewError = remember { mutableStateOf<UserError?>(null) }
    val checkNote = remember { mutableStateOf<String?>(null) }
    // A rate of 0 means no rate has been picked yet; the estimate seeding and the chip text both
    // treat a value of 0 or less as unset.
    val feeRate = remember { mutableStateOf(0f) }
    var recipient by remember { mutableStateOf("") }
    // The amount starts from the handed-off draft, while the recipient always starts empty.
    var amount by remember { mutableStateOf(draft.amount) }
    var quote by remember { mutableStateOf<ValueOutQuoteOutcomeFfi?>(null) }
    var sendError by remember { mutableStateOf<String?>(null) }
    var reviewSendTried by remember { mutableStateOf(false) }
    val source = ValueOutFlow.source(draft.sourceAsset)
    val stable = ValueOutFlow.stable(draft.toTicker)

    // The fee field starts from the live estimate until a rate is picked.
    LaunchedEffect(estimates) { if (feeRate.value <= 0f) ReviewFeeSeed.seed(null, estimates)?.let { feeRate.value = it } }

    // A stash left by an earlier send resumes at its review (or its sent cancel).
    LaunchedEffect(subaccount) {
        // With no phrase there is no lookup. A failed lookup becomes null through runCatching,
        // falls to the else branch and leaves the stage unchanged. The effect runs again whenever
        // the subaccount changes.
        val phrase = getPhrase() ?: return@LaunchedEffect
        when (val u = runCatching { valueOutUnresolved(network, phrase, subaccount) }.getOrNull()) {
            is ValueOutUnresolvedFfi.Found -> stage.value = ValueOutFlow.stageFor(u.prepared)
            is ValueOutUnresolvedFfi.Unreadable -> checkNote.value = RustText.resolve(ctx, u.text)
            else -> Unit
        }
    }

    // The quote follows the amount, once typing pauses.
    LaunchedEffect(amount) {
        // Clearing the quote first lets the body show a spinner while waiting. Because
        // LaunchedEffect cancels the previous run when the amount changes, the 400 ms delay works
        // as a debounce: typing "0.0" and then "0.01" within 400 ms quotes only "0.01".
        quote = null
        if (amount.isBlank()) return@LaunchedEffect
        delay(400)
        quote = try {
            valueOutQuote(network, source, amount, 0L)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // A cancelled debounce must end quietly rather than become an error outcome.
            throw e
        } catch (e: Throwable) {
            // A failure becomes an outcome built with a null first field and the localized
            // message, so the screen model can show an error body instead of spinning forever.
            ValueOutQuoteOutcomeFfi(null, localizedMessage(ctx, e))
        }
    }

    // The last argument is always false here, so only the stage and the two helper flags decide
    // whether the screen is busy.
    val busy = ValueOutFlow.busy(stage.value, clearing.value, cancelPreparing.value, false)
    // The on-screen Back button and the system back gesture share this lambda, so both follow the
    // same stage rules; a CancelPrepare result returns straight to the form.
    val back = {
        when (val b = ValueOutFlow.back(stage.value, busy, reviewSendTried)) {
            ValueOutBack.Leave -> onBack()
            ValueOutBack.Ignore -> Unit
            is ValueOutBack.To -> stage.value = b.stage
            ValueOutBack.CancelPrepare -> stage.value = ValueOutStage.Form
        }
    }
    BackHandler(onBack = back)

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = back) { Text("Back") }
        // p is the prepared send behind a review stage or a sent cancel; when there is none, the
        // conflict and Clear controls at the bottom are hidden.
        val p = ValueOutFlow.reviewed(stage.value) ?: (stage.value as? ValueOutStage.CancelSent)?.p
        val cf = conflict.value

        when (val s = stage.value) {
            ValueOutStage.Form, ValueOutStage.Preparing -> {
                // The model is rebuilt on every recomposition from the current inputs. If building
                // it fails, screen is null: the fields still show, but the labels are blank and
                // the button stays disabled because its enabled check requires a screen.
                val screen = runCatching {
                    valueOutScreen(
                        ValueOutInputFfi(
                            source, stable, amount, recipient, quote, null, null, null, false, null,
                            getPhrase() != null, s == ValueOutStage.Preparing, sendError, sentTxid.value,
                        ),
                    )
                }.getOrNull()
                if (screen != null) {
                    Text(rustText(screen.title), style = MaterialTheme.typography.titleLarge)
                    screen.priceLine?.let { Text(rustText(it), color = textMuted) }
                    UiRowLine(screen.pay)
                }
                OutlinedTextField(
                    value = amount,
                    onValueChange = { amount = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(draft.sourceAsset) },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = recipient,
                    onValueChange = { recipient = it.trim() },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(screen?.recipientLabel?.let { rustText(it) } ?: "") },
                    isError = screen?.recipientError != null,
                    supportingText = screen?.recipientError?.let { e -> { Text(rustText(e)) } },
                    singleLine = true,
                )
                when (val body = screen?.body) {
                    is ValueOutBodyFfi.Quote -> {
                        body.rows.forEach { UiRowLine(it) }
                        body.feesHeader?.let { Text(rustText(it), color = textMuted) }
                        body.feeRows.forEach { UiRowLine(it) }
                    }
                    is ValueOutBodyFfi.Refused -> { Text(rustText(body.title)); Text(rustText(body.body), color = textMuted) }
                    is ValueOutBodyFfi.Error -> Text(rustText(body.text), color = textMuted)
                    else -> if (amount.isNotBlank()) CircularProgressIndicator()
                }
                // The chip text gets null while no rate is picked. A pick that does not parse
                // leaves the current rate unchanged.
                FeeRateChips(ReviewFeeSeed.chipText(feeRate.value.takeIf { it > 0f }), { picked ->
                    ReviewFeeSeed.parsePick(picked)?.let { feeRate.value = it }
                }, estimates)
                screen?.sendError?.let { Text(rustText(it), color = textMuted) }
                screen?.ctaBlocker?.let { Text(rustText(it), color = textMuted) }
                val call = screen?.call
                // Nothing happens without a phrase or a core-provided call. The stage is set to
                // Preparing before the launch, so the next screen build already sees the preparing
                // flag while the call runs.
                Button(
                    onClick = {
                        val phrase = getPhrase() ?: return@Button
                        if (call == null) return@Button
                        sendError = null
                        stage.value = ValueOutStage.Preparing
                        scope.launch {
                            // On success the stage becomes Review and holds the prepared send. On
                            // failure it returns to Form with sendError set, which the next screen
                            // build receives as input.
                            stage.value = try {
                                ValueOutStage.Review(
                                    valueOutPrepare(network, phrase, call, feeRate.value, kind.toFfi(), subaccount, 0L),
                                )
                            } catch (e: kotlinx.coroutines.CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                sendError = localizedMessage(ctx, e)
                                ValueOutStage.Form
                            }
                        }
                    },
                    enabled = call != null && screen != null && ValueOutFlow.mayPrepare(screen.ctaEnabled, feeRate.value, s),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(screen?.cta?.let { rustText(it) } ?: "") }
                screen?.footer?.let { Text(rustText(it), color = textMuted, style = MaterialTheme.typography.bodySmall) }
            }
            is ValueOutStage.Review, is ValueOutStage.Broadcasting -> {
                val prepared = ValueOutFlow.reviewed(s)!!
                Text(rustText(prepared.label), style = MaterialTheme.typography.titleLarge)
                // The review rows are fetched once per prepared value rather than on every
                // recomposition; a failure shows no rows.
                remember(prepared) { runCatching { valueOutReviewRows(prepared) }.getOrDefault(emptyList()) }.forEach { UiRowLine(it) }
                reviewError.value?.let { ErrorLines(it) }
                // reviewSendTried feeds the back rule. Switching to Broadcasting disables this
                // button, because it is enabled only in Review.
                Button(
                    onClick = {
                        reviewSendTried = true
                        reviewError.value = null
                        stage.value = ValueOutStage.Broadcasting(prepared)
                        scope.launch {
                            try {
                                // Only a Sent result records the txid and calls onDone; the
                                // Expired and check outcomes just show their note, and the stash
                                // is left for Clear.
                                when (val r = valueOutBroadcast(network, prepared)) {
                                    is ValueOutSentFfi.Sent -> { sentTxid.value = r.txid; onDone(r.txid) }
                                    is ValueOutSentFfi.Expired -> checkNote.value = RustText.resolve(ctx, r.text)
                                    is ValueOutSentFfi.CheckUnavailable -> checkNote.value = RustText.resolve(ctx, r.text)
                                    is ValueOutSentFfi.CheckBlind -> checkNote.value = RustText.resolve(ctx, r.text)
                                }
                            } catch (e: kotlinx.coroutines.CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                reviewError.value = userError(ctx, e)
                            }
                            // The stage returns to Review only if it is still Broadcasting, so a
                            // stage set meanwhile by another action, such as a Clear that reset to
                            // Form, is not overwritten. After a Sent result the review stays on
                            // screen with the txid shown below it.
                            if (stage.value is ValueOutStage.Broadcasting) stage.value = ValueOutStage.Review(prepared)
                        }
                    },
                    enabled = s is ValueOutStage.Review && !busy,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Send") }
                OutlinedButton(
                    onClick = PrepareCancelAction(
                        prepared, { getPhrase().orEmpty() }, scope, stage, clearing, cancelPreparing, feeRate,
                        reviewError, network, subaccount, ctx,
                    ),
                    enabled = !busy,
                ) { Text("Cancel this send") }
            }
            is ValueOutStage.CancelReview, is ValueOutStage.Cancelling -> {
                // The pair is the original prepared send and the core's cancel preview, whose rows
                // and PSBT are used below.
                val (prepared, c) = ValueOutFlow.cancelReviewed(s)!!
                c.rows.forEach { UiRowLine(it) }
                FeeRateChips(ReviewFeeSeed.chipText(feeRate.value), FeePickAction(prepared, feeRate), estimates)
                reviewError.value?.let { ErrorLines(it) }
                Button(
                    onClick = {
                        val phrase = getPhrase() ?: return@Button
                        stage.value = ValueOutStage.Cancelling(prepared, c)
                        scope.launch {
                            // The PSBT from the preview is what gets broadcast. Success moves to
                            // CancelSent with the returned cancel txid; failure goes back to
                            // CancelReview with the error shown.
                            stage.value = try {
                                ValueOutStage.CancelSent(prepared, valueOutCancelBroadcast(network, phrase, prepared, subaccount, c.psbtHex))
                            } catch (e: kotlinx.coroutines.CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                reviewError.value = userError(ctx, e)
                                ValueOutStage.CancelReview(prepared, c)
                            }
                        }
                    },
                    enabled = s is ValueOutStage.CancelReview && !busy,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Send the cancel") }
            }
            is ValueOutStage.CancelSent -> Text("Cancel sent: ${s.cancelTxid}")
        }

        // The txid field shows whenever a txid is known, whatever the stage, including after a
        // Landed resolution.
        sentTxid.value?.let { txid ->
            OutlinedTextField(
                value = txid,
                onValueChange = {},
                readOnly = true,
                label = { Text("Transaction id") },
            )
        }

        checkNote.value?.let { Text(it) }

        // The Dismiss control appears only alongside a known conflict; both buttons stay disabled
        // while a clear or dismiss is running.
        if (p != null) {
            if (cf != null) {
                OutlinedTextField(
                    value = cf.spender,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Spent by") },
                )
                cf.rows.forEach { UiRowLine(it) }
                Button(
                    onClick = DismissConflictAction(
                        scope, p, cf, network, ctx, clearing, cancelPreparing, conflict, sentTxid, stage, reviewError, checkNote,
                    ),
                    enabled = !clearing.value,
                ) { Text("Dismiss") }
            }
            OutlinedButton(
                onClick = ClearUnresolvedAction(
                    scope, p, network, ctx, stage, clearing, cancelPreparing, conflict, sentTxid, reviewError, checkNote,
                ),
                enabled = !clearing.value,
            ) { Text("Clear") }
        }
    }
}

/**
 * Asks the core to resolve the stashed send: a send that landed shows its txid, a send whose
 * inputs another transaction spent shows that conflict, and a send that is neither is dropped and
 * the screen reset.
 */
internal suspend fun clearUnresolved(
    network: FfiNetwork,
    context: Context,
    stage: MutableState<ValueOutStage>,
    clearing: MutableState<Boolean>,
    cancelPreparing: MutableState<Boolean>,
    conflictState: MutableState<ValueOutConflict?>,
    sentTxid: MutableState<String?>,
    reviewError: MutableState<UserError?>,
    checkNote: MutableState<String?>,
    ffi: ValueOutPreparedFfi,
) {
    // Raising clearing disables Clear and Dismiss, and dropping cancelPreparing stops
    // prepareCancel's guard from blocking later. The finally block lowers clearing again on
    // success, failure or cancellation.
    clearing.value = true
    cancelPreparing.value = false
    try {
        // Runs on the IO dispatcher because it works under the app's files directory.
        applyResolved(withContext(Dispatchers.IO) { valueOutClearUnresolved(network, ffi) }, context, stage, conflictState, sentTxid, reviewError, checkNote)
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation must propagate so the launching scope ends cleanly, rather than being shown
        // as a note.
        throw e
    } catch (e: Exception) {
        // The failure is shown as a note.
        checkNote.value = localizedMessage(context, e)
    } finally {
        clearing.value = false
    }
}

/** Forgets the given conflicting spender for the prepared send and resets the screen. */
internal suspend fun dismissConflict(
    network: FfiNetwork,
    context: Context,
    clearing: MutableState<Boolean>,
    cancelPreparing: MutableState<Boolean>,
    conflictState: MutableState<ValueOutConflict?>,
    sentTxid: MutableState<String?>,
    stage: MutableState<ValueOutStage>,
    reviewError: MutableState<UserError?>,
    checkNote: MutableState<String?>,
    ffi: ValueOutPreparedFfi,
    spender: String,
) {
    // Same flag handling as clearUnresolved: clearing is raised for the duration and always
    // lowered in finally.
    clearing.value = true
    cancelPreparing.value = false
    try {
        // The spender txid tells the core which conflicting transaction to forget; its result is
        // applied just like a clear.
        applyResolved(withContext(Dispatchers.IO) { valueOutDismissConflict(network, ffi, spender) }, context, stage, conflictState, sentTxid, reviewError, checkNote)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        checkNote.value = localizedMessage(context, e)
    } finally {
        clearing.value = false
    }
}

/**
 * Maps a resolution to screen state. Landed keeps the stage and sets the txid; Conflict stores the
 * spender, text and rows for the conflict section; Unknown only sets a note; Cleared resets
 * everything.
 */
private fun applyResolved(
    r: ValueOutResolvedFfi,
    context: Context,
    stage: MutableState<ValueOutStage>,
    conflictState: MutableState<ValueOutConflict?>,
    sentTxid: MutableState<String?>,
    reviewError: MutableState<UserError?>,
    checkNote: MutableState<String?>,
) {
    when (r) {
        is ValueOutResolvedFfi.Landed -> { conflictState.value = null; sentTxid.value = r.txid }
        is ValueOutResolvedFfi.Conflict -> conflictState.value = ValueOutConflict(r.spenderTxid, r.text, r.rows)
        is ValueOutResolvedFfi.Unknown -> checkNote.value = RustText.resolve(context, r.text)
        // Only this outcome returns the stage to Form and wipes the conflict, txid, review error
        // and note, leaving the screen empty for a new send.
        ValueOutResolvedFfi.Cleared -> {
            conflictState.value = null
            sentTxid.value = null
            stage.value = ValueOutStage.Form
            reviewError.value = null
            checkNote.value = null
        }
    }
}

/** Builds the replacement that sends the stashed send's inputs back to the wallet, for review. */
internal fun prepareCancel(
    getPhrase: () -> String,
    scope: CoroutineScope,
    stage: MutableState<ValueOutStage>,
    clearing: MutableState<Boolean>,
    cancelPreparing: MutableState<Boolean>,
    feeRate: MutableState<Float>,
    reviewError: MutableState<UserError?>,
    network: FfiNetwork,
    ffiSubaccount: Int,
    context: Context,
    ffi: ValueOutPreparedFfi,
) {
    // This returns early while a clear or another cancel preparation is running, so double taps
    // cannot start two preparations.
    if (clearing.value || cancelPreparing.value) return
    cancelPreparing.value = true
    reviewError.value = null
    // The replacement must pay at least the core's floor for a replacement.
    val rate = ReviewFeeSeed.atLeast(feeRate.value, ffi.rbfFloorSatPerVb).also { feeRate.value = it }
    scope.launch {
        try {
            // getPhrase here returns a non-null String.
            val c = valueOutCancelPrepare(network, getPhrase(), ffi, rate, ffiSubaccount)
            // Only a successful build moves to the cancel review; on failure the stage stays at
            // Review and the error is shown there.
            stage.value = ValueOutStage.CancelReview(ffi, c)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            reviewError.value = userError(context, e)
        } finally {
            // The flag is lowered in every case, so the cancel button works again after a failure.
            cancelPreparing.value = false
        }
    }
}
