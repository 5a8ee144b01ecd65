/*
 * Shows a transaction preview with Edit and Approve actions, holds approval until a simulation
 * trace verdict allows it, then runs the broadcast and sorts any failure into a plain error or an
 * ambiguous "maybe sent" state. TxPreviewHost owns the screen state: broadcasting, held and the
 * error texts. rememberTxTraceGate supplies a shared TxTraceGateState; TxSimulationPreview writes
 * the verdict into it, and TxTraceConfirmDialogs reads and clears its confirm flags. A tap goes
 * through signTapped, which checks the current gate and either opens a confirm dialog or calls
 * proceed; the dialogs come back to proceed once the user confirms. The PSBT is also pushed as an
 * in-app sign request when first shown, and that request is resolved on approve or declined on
 * edit. runDieselApprove is a separate suspend helper that polls a diesel-fee session for progress
 * while it approves.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.dieselfee.DieselApproveException
import io.dalbeno.android.wallet.dieselfee.DieselFailure
import io.dalbeno.android.wallet.dieselfee.dieselFailureText
import io.dalbeno.android.wallet.dieselfee.dieselStepText
import io.dalbeno.android.wallet.dieselfee.maybeSentTxid
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.InternalException
import uniffi.dalbeno_wallet_ffi.SendStateFfi
import uniffi.dalbeno_wallet_ffi.TxFullView
import uniffi.dalbeno_wallet_ffi.fetchTxFullView
import uniffi.dalbeno_wallet_ffi.pendingTxRawHex
import uniffi.dalbeno_wallet_ffi.pushInAppSignRequest
import uniffi.dalbeno_wallet_ffi.resolveSignRequest
import io.dalbeno.android.wallet.dieselfee.dieselStep

/**
 * Signs and broadcasts when enrichTxid is null; when enrichTxid is set, the preview is for an
 * already broadcast tx and shows an enrichment banner instead of gating on a trace. broadcast must
 * return the txid, and onBroadcasted receives that txid through the hand-off gate once a send
 * succeeds.
 */
@Composable
fun TxPreviewHost(
    network: FfiNetwork,
    psbtHex: String,
    approveLabel: String,
    onEdit: () -> Unit,
    broadcast: suspend () -> String,
    label: String,
    onBroadcasted: (String) -> Unit,
    recordHistory: Boolean = true,
    enrichTxid: String? = null,
    // Spent prevout values, in input order.
    prevValuesSats: List<ULong> = emptyList(),
    quoteHeader: @Composable () -> Unit = {},
    // Overrides the busy label on the approve button; null keeps the default.
    busyLabel: String? = null,
    // Gates the Approve control; when false the button stays disabled.
    signEnabled: Boolean = true,
    // Fires true when the broadcast starts and false when it ends without a send.
    onBroadcastingChange: ((Boolean) -> Unit)? = null,
    // Receives the broadcast txid.
    onSent: (String) -> Unit = {},
    // True when any input spends an unconfirmed output; passed on to the simulation preview.
    inputsUnconfirmed: Boolean = false,
    // Ids used to classify a failed approve. Null skips classification unless the
    // error carries its own verdict.
    failureIds: ApproveIds? = null,
    // Called with the txids to re-poll when the outcome is ambiguous.
    onMaybeSent: (List<String>) -> Unit = {},
    // When non-null, Back and the Done button in the held state call this instead of onEdit.
    onHeldDone: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    // This scope is cancelled when the composable leaves composition, so a running broadcast can
    // be cut off; the confirmed-send path below switches to NonCancellable for that reason.
    val scope = rememberCoroutineScope()
    val handOffGate = rememberHandOffGate()
    // Set by proceed and cleared only on the failure paths; after a successful send it stays true,
    // so both buttons stay disabled while the caller moves on.
    var broadcasting by remember { mutableStateOf(false) }
    // Held: the approve outcome is ambiguous, so Edit is replaced by a Done action.
    var held by remember { mutableStateOf(false) }
    // While held, Back must not return to the edit screen.
    BackHandler(enabled = held) { (onHeldDone ?: onEdit)() }
    // Shown above the buttons; signTapped clears it on each new tap.
    var broadcastErr by remember { mutableStateOf<String?>(null) }
    // Raw details of the last broadcast failure, shown below the error text.
    var broadcastErrDetails by remember { mutableStateOf<String?>(null) }

    // A preview with an enrichTxid does not sign, and that also changes what TxApproveRules
    // decides below.
    val signs = enrichTxid == null
    // gated says whether this preview must wait for a trace verdict at all; it is recomputed from
    // signs and the PSBT on each recomposition.
    val gated = TxApproveRules.gated(signs, psbtHex, null)
    // Keyed by psbtHex, so a new PSBT starts with a fresh verdict and cleared confirm flags.
    val traceGate = rememberTxTraceGate(psbtHex, gated)
    // Approve waits while the trace verdict is still pending.
    val waiting = gated && traceGate.verdict == TxTraceVerdict.Pending
    // Built with fixed hardware arguments, so it only decides how the button looks. The real
    // decision at tap time comes from currentGate, which reads the live keyring and signer.
    val shownGate = TxApproveRules.gate(signs, gated, false, true, traceGate.verdict)

    // Stable in-app envelope id for this PSBT.
    val inAppEnvelopeId = remember(psbtHex) {
        // Kept across recompositions and replaced when the PSBT changes. The id joins the current
        // time in milliseconds and the hash code, so a negative hash gives an id such as
        // "inapp-<ms>--42". An empty PSBT gives "", which turns off the push and both resolve
        // calls.
        if (psbtHex.isEmpty()) "" else "inapp-${System.currentTimeMillis()}-${psbtHex.hashCode()}"
    }
    LaunchedEffect(inAppEnvelopeId) {
        // Runs once per envelope id; an empty id means there is nothing to mirror.
        if (inAppEnvelopeId.isEmpty()) return@LaunchedEffect
        try {
            val env = JSONObject().apply {
                put("id", inAppEnvelopeId)
                put("source", "in_app")
                put("origin", "dalbeno-mobile")
                put("kind", "psbt")
                put("payload", JSONObject().apply { put("psbtHex", psbtHex) })
                put("received_at", System.currentTimeMillis())
            }
            // A failure here is swallowed, so the preview and approve flow work even when the
            // mirror cannot be pushed.
            pushInAppSignRequest(env.toString())
        } catch (_: Throwable) { /* best-effort mirror */ }
    }

    // Reads the active keyring entry and HwSignerHolder on every call, so a hardware signer that
    // connects or drops after composition is still seen at tap or confirm time.
    fun currentGate(): TxApproveGate {
        val isHardware = KeyringStore.activeEntry(ctx)?.kind == KeyringStore.WalletKind.HARDWARE_WALLET
        return TxApproveRules.gate(signs, gated, isHardware, HwSignerHolder.current != null, traceGate.verdict)
    }

    fun proceed() {
        // Checked again here because the confirm dialogs call proceed directly, not through
        // signTapped.
        if (broadcasting || !signEnabled) return
        if (held) return
        // The in-app request is resolved as ok before the broadcast starts, so its reply does not
        // depend on whether the send later succeeds.
        if (inAppEnvelopeId.isNotEmpty()) {
            try {
                val reply = JSONObject()
                    .put("outcome", "ok")
                    .put("result", "")
                    .toString()
                resolveSignRequest(inAppEnvelopeId, reply)
            } catch (_: Throwable) { /* best-effort */ }
        }
        broadcasting = true
        onBroadcastingChange?.invoke(true)
        // Taken before launching, so classify can compare this snapshot with the error from this
        // attempt.
        val postsBefore = ApproveOutcome.postsNow()
        scope.launch {
            try {
                // Given three steps: perform the broadcast; record history and call onSent with
                // the txid; then hand off onBroadcasted through handOffGate in this coroutine.
                sendOutlivingScreen(
                    { broadcast() },
                    { txid ->
                        if (recordHistory) TxHistory.recordSent(ctx, network, txid, label)
                        onSent(txid)
                    },
                    { txid -> handOffGate.handOff(this@launch) { onBroadcasted(txid) } },
                )
            } catch (e: Throwable) {
                // A failure is classified only when ids were supplied or the error carries its own
                // verdict; otherwise it is treated as a plain error. Missing ids fall back to an
                // empty ApproveIds.
                val verdict = if (failureIds == null && !ApproveOutcome.carriesVerdict(e)) {
                    null
                } else {
                    ApproveOutcome.classify(e, postsBefore, failureIds ?: ApproveIds())
                }
                // Only a SENT verdict with at least one txid counts as sent; SENT with an empty
                // txid list falls through to the held branch below.
                val sentTxid = verdict?.takeIf { it.state == SendStateFfi.SENT }?.txids?.firstOrNull()
                if (sentTxid != null) {
                    // The failure still carried a confirmed send: finish it even if the screen goes away.
                    withContext(NonCancellable) {
                        if (recordHistory) TxHistory.recordSent(ctx, network, sentTxid, label)
                        onSent(sentTxid)
                        handOffGate.handOff(this) { onBroadcasted(sentTxid) }
                    }
                    return@launch
                }
                // Any verdict other than NOT_SENT that did not yield a txid above is ambiguous:
                // the screen is held and the txids are handed out for re-polling.
                if (verdict != null && verdict.state != SendStateFfi.NOT_SENT) {
                    // Skips writing history when ApproveOutcome.recordedItself reports the error
                    // already did it, so an entry is not written twice.
                    if (!ApproveOutcome.recordedItself(e)) {
                        for (txid in verdict.txids) {
                            TxHistory.recordMaybePending(ctx, network, txid, label)
                        }
                    }
                    try {
                        // A throwing callback must not stop the held state from being set below.
                        onMaybeSent(verdict.txids)
                    } catch (_: Throwable) { /* best-effort */ }
                    // Held turns off Approve, swaps Edit for Done and routes Back to onHeldDone or
                    // onEdit.
                    held = true
                    broadcastErr = ctx.getString(R.string.ios_send_maybe_sent_body)
                    // The first txid, if any, is shown in monospace so the user can look it up.
                    broadcastErrDetails = verdict.txids.firstOrNull()
                    broadcasting = false
                    onBroadcastingChange?.invoke(false)
                    return@launch
                }
                // A DieselApproveException message is shown unchanged with no details; every other
                // error goes through broadcastErrorText with its localized text.
                val text = if (e is DieselApproveException) {
                    BroadcastErrorText(e.message ?: "", null)
                } else {
                    broadcastErrorText(
                        e.message,
                        localizedMessage(ctx, e),
                        isFfiError(e),
                        ctx.getString(R.string.error_unknown),
                    )
                }
                // Reaching here means nothing was sent, so the busy state is released and the user
                // can retry or edit.
                broadcastErr = text.message
                broadcastErrDetails = text.details
                broadcasting = false
                onBroadcastingChange?.invoke(false)
            }
        }
    }

    // Clears the previous error first, then acts on the gate at tap time. Gate values other than
    // the four handled ones do nothing.
    fun signTapped() {
        if (broadcasting || !signEnabled || held) return
        broadcastErr = null
        broadcastErrDetails = null
        when (currentGate()) {
            // With no hardware session the tap only shows an error; nothing is signed.
            TxApproveGate.NEEDS_HARDWARE_SESSION -> broadcastErr = ctx.getString(R.string.hw_sign_no_session)
            // Setting a confirm flag opens the matching dialog in TxTraceConfirmDialogs, which
            // calls proceed if the user confirms.
            TxApproveGate.CONFIRM_REVERT -> traceGate.confirmRevert = true
            TxApproveGate.CONFIRM_UNCHECKED -> traceGate.confirmUnchecked = true
            TxApproveGate.PROCEED -> proceed()
            else -> Unit
        }
    }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        quoteHeader()
        if (psbtHex.isNotEmpty()) {
            // The simulation preview is where the verdict comes from: its onVerdict callback
            // writes into traceGate, and that drives the banner, the waiting state and the gate.
            TxSimulationPreview(
                network = network,
                psbtHex = psbtHex,
                prevValuesSats = prevValuesSats,
                inputsUnconfirmed = inputsUnconfirmed,
                onVerdict = { v -> traceGate.verdict = v },
            )
        }
        if (enrichTxid != null) {
            EnrichmentBanner(network, enrichTxid)
        }
        // The trace banner only matters when approval is gated on the verdict.
        if (gated) {
            TxTraceVerdictBanner(verdict = traceGate.verdict)
        }
        broadcastErr?.let { err ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The title switches to the maybe-sent wording while held, because then the error
                // text is that message rather than a failure.
                CopyableErrorText(
                    message = err,
                    title = stringResource(
                        if (held) R.string.ios_send_maybe_sent_title
                        else R.string.tx_preview_broadcast_failed,
                    ),
                )
                broadcastErrDetails?.let { details ->
                    SelectionContainer {
                        Text(
                            text = details,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = textFaded,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // While held, the Edit button is replaced by Done, so the user cannot return to edit a
            // tx that may already be out.
            if (held) {
                OutlinedButton(
                    onClick = { (onHeldDone ?: onEdit)() },
                    modifier = Modifier.weight(1f).height(56.dp),
                    shape = RoundedCornerShape(16.dp),
                ) { Text(stringResource(R.string.ios_send_maybe_sent_done)) }
            } else {
                OutlinedButton(
                    onClick = {
                        // The user went back to edit: decline the in-app request.
                        if (inAppEnvelopeId.isNotEmpty()) {
                            // Declines the mirrored request before leaving for edit; a failure is
                            // ignored so that editing still works.
                            try {
                                val reply = JSONObject()
                                    .put("outcome", "err")
                                    .put("error", "user edited")
                                    .toString()
                                resolveSignRequest(inAppEnvelopeId, reply)
                            } catch (_: Throwable) { /* best-effort */ }
                        }
                        onEdit()
                    },
                    modifier = Modifier.weight(1f).height(56.dp),
                    enabled = !broadcasting,
                    shape = RoundedCornerShape(16.dp),
                ) { Text(stringResource(R.string.tx_preview_edit)) }
            }
            // Also disabled while the trace is still pending and while held; signEnabled lets the
            // caller block it from outside.
            FilledTonalButton(
                onClick = { signTapped() },
                modifier = Modifier.weight(1f).height(56.dp),
                enabled = !broadcasting && signEnabled && !waiting && !held,
                shape = RoundedCornerShape(16.dp),
                colors = txApproveButtonColors(shownGate),
            ) {
                // Busy wins over checking, so once a broadcast starts the label never goes back to
                // the checking text.
                val label = when {
                    broadcasting -> busyLabel ?: stringResource(R.string.tx_preview_busy)
                    waiting -> stringResource(R.string.tx_preview_checking)
                    else -> approveLabel
                }
                TxApproveButtonContent(
                    text = label,
                    gate = shownGate,
                    busy = broadcasting || waiting,
                )
            }
        }
    }
    // Placed outside the Column because the dialogs are overlays; they use currentGate and proceed
    // so that a confirm takes the same path as a tap.
    TxTraceConfirmDialogs(
        state = traceGate,
        busy = broadcasting,
        gateNow = { currentGate() },
        onProceed = { proceed() },
        onNeedsHardware = {
            broadcastErr = ctx.getString(R.string.hw_sign_no_session)
            broadcastErrDetails = null
        },
    )
}

/**
 * Counts both FFI error types as raw library errors for broadcastErrorText.
 */
fun isFfiError(e: Throwable): Boolean = e is FfiException || e is InternalException

// Picks the shown message and the raw details; an FFI error whose mapped text is
// blank or just repeats the raw text falls back to the generic message.
fun broadcastErrorText(raw: String?, mapped: String, rawIsFfi: Boolean, fallback: String): BroadcastErrorText {
    val rawTrimmed = raw?.trim() ?: ""
    // Example: raw " boom ", mapped "boom", rawIsFfi true gives the fallback message; then details
    // is "boom" because it differs from the fallback.
    val message = if (rawIsFfi && (mapped.isBlank() || mapped.trim() == rawTrimmed)) fallback else mapped
    // Details are dropped when empty or equal to the message. Example: raw "boom", mapped "boom",
    // rawIsFfi false gives message "boom" and details null.
    val details = if (rawTrimmed.isNotEmpty() && rawTrimmed != message.trim()) rawTrimmed else null
    return BroadcastErrorText(message, details)
}

@Composable
fun rememberTxTraceGate(key: String, gated: Boolean): TxTraceGateState {
    // A new key gives a fresh state with the verdict back at its initial value.
    val state = remember(key) { TxTraceGateState() }
    // Read during composition because the effect below cannot call stringResource.
    val timeoutText = stringResource(R.string.tx_preview_check_timeout)
    val running = state.verdict == TxTraceVerdict.Pending
    // A trace that is still pending after 20 s counts as unavailable.
    LaunchedEffect(key, gated, running) {
        if (!gated || !running) return@LaunchedEffect
        delay(20_000L)
        // Checked again after the delay because a verdict may have arrived at the last moment; a
        // real verdict is never overwritten.
        if (state.verdict == TxTraceVerdict.Pending) {
            state.verdict = TxTraceVerdict.Unavailable(timeoutText)
        }
    }
    return state
}

@Composable
fun TxTraceVerdictBanner(verdict: TxTraceVerdict) {
    // Only the three warning verdicts draw a banner; Pending and Ok draw nothing.
    when (verdict) {
        is TxTraceVerdict.Reverted -> TraceBanner(
            tint = danger,
            title = stringResource(R.string.tx_preview_revert_title_fmt, verdict.protostone.toString()),
            reason = verdict.reason,
            body = stringResource(R.string.tx_preview_revert_body),
        )
        is TxTraceVerdict.UnconfirmedInputs -> TraceBanner(
            tint = amber,
            title = stringResource(R.string.tx_preview_unconfirmed_title),
            reason = verdict.reason,
            body = stringResource(R.string.tx_preview_unconfirmed_body),
        )
        is TxTraceVerdict.Unavailable -> TraceBanner(
            tint = amber,
            title = stringResource(R.string.tx_preview_unchecked_title),
            reason = verdict.reason,
            body = stringResource(R.string.tx_preview_unchecked_body),
        )
        TxTraceVerdict.Pending, TxTraceVerdict.Ok -> Unit
    }
}

@Composable
private fun TraceBanner(tint: Color, title: String, reason: String, body: String) {
    // The tint is used at 12% alpha as background and at full strength for the icon and title.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(tint.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Filled.Warning,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = tint,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = title,
                color = tint,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // Shown only when non-empty, in a selectable monospace line so it can be copied.
        if (reason.isNotEmpty()) {
            SelectionContainer {
                Text(
                    text = reason,
                    color = textPrimary,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Text(
            text = body,
            color = textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun txApproveButtonColors(gate: TxApproveGate): ButtonColors = when (gate) {
    TxApproveGate.CONFIRM_REVERT ->
        ButtonDefaults.filledTonalButtonColors(containerColor = glassRaised, contentColor = danger)
    TxApproveGate.CONFIRM_UNCHECKED ->
        ButtonDefaults.filledTonalButtonColors(containerColor = glassRaised, contentColor = amber)
    else ->
        ButtonDefaults.filledTonalButtonColors(containerColor = primaryFill, contentColor = onPrimary)
}

@Composable
fun TxApproveButtonContent(text: String, gate: TxApproveGate, busy: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The spinner takes priority over the warning icon, so a busy button never shows both.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
        } else if (gate == TxApproveGate.CONFIRM_REVERT || gate == TxApproveGate.CONFIRM_UNCHECKED) {
            Icon(Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(ctaLabel(text), fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The confirm flags in state decide which dialog is open. Confirming asks
 * TxApproveRules.afterConfirm for the next step using the gate at that moment, so a change after
 * the dialog opened can lead to the other dialog, the hardware error or proceeding.
 */
@Composable
fun TxTraceConfirmDialogs(
    state: TxTraceGateState,
    busy: Boolean,
    gateNow: () -> TxApproveGate,
    onProceed: () -> Unit,
    onNeedsHardware: () -> Unit = {},
    watch: Any? = state.verdict,
) {
    // Each step leaves at most one confirm flag set, so the two dialogs never show together.
    fun follow(step: TxConfirmStep) {
        when (step) {
            TxConfirmStep.PROCEED -> {
                state.confirmRevert = false
                state.confirmUnchecked = false
                // Flags are cleared before onProceed, so the dialog closes even if proceed returns
                // early because of its own guards.
                onProceed()
            }
            TxConfirmStep.ASK_REVERT -> {
                state.confirmUnchecked = false
                state.confirmRevert = true
            }
            TxConfirmStep.DISMISS -> {
                state.confirmRevert = false
                state.confirmUnchecked = false
            }
            TxConfirmStep.KEEP -> Unit
            TxConfirmStep.HARDWARE_SESSION -> {
                state.confirmRevert = false
                state.confirmUnchecked = false
                onNeedsHardware()
            }
        }
    }

    // Re-evaluate an open dialog whenever the watched value changes.
    LaunchedEffect(watch) {
        // Also runs on first composition; if no dialog is open there is nothing to re-evaluate.
        val open = when {
            state.confirmRevert -> TxApproveGate.CONFIRM_REVERT
            state.confirmUnchecked -> TxApproveGate.CONFIRM_UNCHECKED
            else -> return@LaunchedEffect
        }
        // An open dialog may close, switch to the revert dialog, report a missing hardware session
        // or proceed, depending on the gate now.
        follow(TxApproveRules.whileOpen(open, gateNow()))
    }

    // Hidden while busy without clearing the flag, so the dialog comes back if busy turns false
    // with the flag still set.
    if (state.confirmRevert && !busy) {
        TraceConfirmDialog(
            title = stringResource(R.string.tx_preview_revert_confirm_title),
            body = stringResource(R.string.tx_preview_revert_confirm_body),
            confirm = stringResource(R.string.tx_preview_revert_sign_anyway),
            onDismiss = { state.confirmRevert = false },
            onConfirm = { follow(TxApproveRules.afterConfirm(TxApproveGate.CONFIRM_REVERT, gateNow())) },
        )
    }
    if (state.confirmUnchecked && !busy) {
        TraceConfirmDialog(
            title = stringResource(R.string.tx_preview_unchecked_confirm_title),
            body = stringResource(R.string.tx_preview_unchecked_confirm_body),
            confirm = stringResource(R.string.tx_preview_sign_unchecked),
            onDismiss = { state.confirmUnchecked = false },
            onConfirm = { follow(TxApproveRules.afterConfirm(TxApproveGate.CONFIRM_UNCHECKED, gateNow())) },
        )
    }
}

@Composable
private fun TraceConfirmDialog(
    title: String,
    body: String,
    confirm: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Tapping outside the dialog and Cancel both call onDismiss, which only clears that dialog's
    // flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirm) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(title) },
        text = { Text(body) },
    )
}

// One-line summary of the enriched view of a broadcast tx; hidden until it loads
// and when loading fails.
@Composable
private fun EnrichmentBanner(network: FfiNetwork, txid: String) {
    // Both values are reset whenever the network or txid changes, so an old view is never shown
    // for a new tx.
    var state by remember(network, txid) { mutableStateOf<TxFullView?>(null) }
    var failed by remember(network, txid) { mutableStateOf(false) }
    LaunchedEffect(network, txid) {
        try {
            // The raw hex is optional; a failed lookup just fetches without it.
            val rawHex = try {
                // An empty result counts the same as none.
                pendingTxRawHex(txid).takeUnless { it.isNullOrEmpty() }
            } catch (_: Throwable) {
                null
            }
            // A successful fetch clears failed, so a later retry can show the banner again.
            state = fetchTxFullView(network, txid, rawHex)
            failed = false
        } catch (_: Throwable) {
            failed = true
        }
    }
    // Nothing is drawn until the view has loaded.
    val view = state ?: return
    if (failed) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 6.dp),
    ) {
        // The dot separator is a middle dot written as a Unicode escape.
        Text(
            text = "Enriched at block ${view.enrichmentHeight} \u00b7 ${view.perInputBalances.size} inputs",
            color = textFaded,
            style = MaterialTheme.typography.labelSmall,
        )
        // Only protostones with a resolved method name get a line; the others are skipped.
        for (protostone in view.detail.protostones) {
            if (protostone.resolvedMethodName.isNotEmpty()) {
                // zip stops at the shorter list. For example, values [1, 2] with names ["a"] give
                // "a=1".
                val args = protostone.annotatedParamValues.zip(protostone.annotatedParamNames)
                    .joinToString(", ") { (value, name) -> "$name=$value" }
                Text(
                    text = "  #${protostone.index} ${protostone.resolvedMethodName}($args)",
                    color = textFaded,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

// Runs a diesel-fee approve, reporting progress through onStep. A diesel fee
// failure is recorded as maybe-sent and rethrown as DieselApproveException.
suspend fun runDieselApprove(
    ctx: Context,
    session: DieselFeeSession,
    phrase: String,
    subaccount: UInt,
    network: FfiNetwork,
    historyLabel: String,
    onStep: (String) -> Unit,
): String = coroutineScope {
    // Polls progress every 500 ms. It runs inside coroutineScope, which waits for its children, so
    // the loop must be cancelled in finally or the function would never return.
    val poll = launch {
        while (isActive) {
            dieselStep(session.step())?.let { onStep(dieselStepText(ctx, it)) }
            delay(500L)
        }
    }
    try {
        // The approve itself must not be cut short by cancellation.
        withContext(NonCancellable) {
            val txid = session.approve(phrase, subaccount)
            TxHistory.recordSent(ctx, network, txid, historyLabel)
            txid
        }
    } catch (fee: FfiException.DieselFee) {
        // A diesel-fee error is parsed and recorded as maybe sent before being rethrown.
        // listOfNotNull gives an empty txid list when the failure names no txid.
        val failure = DieselFailure.parse(fee.v1)
        TxHistory.recordMaybeSent(ctx, network, failure, historyLabel)
        throw DieselApproveException(
            failure,
            dieselFailureText(ctx, failure),
            false,
            listOfNotNull(maybeSentTxid(failure)),
        )
    } finally {
        // Runs on success, failure and any other exception, so progress reporting always stops.
        poll.cancel()
    }
}


/** Polls the diesel fee session every 200 ms and passes the text of each
 *  reported step to [onStep]. Runs until cancelled. */
private suspend fun pollDieselSession(
    session: DieselFeeSession,
    onStep: (String) -> Unit,
    ctx: Context
) {
    while (true) {
        // A null step is skipped. Nothing here de-duplicates, so an unchanged step is passed again
        // on every tick.
        dieselStep(session.step())?.let { onStep(dieselStepText(ctx, it)) }
        delay(200)
    }
}
