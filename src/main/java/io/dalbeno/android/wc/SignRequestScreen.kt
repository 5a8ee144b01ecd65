/*
 * Drives one incoming pairing request from display to answer. SignRequestScreen shows the request
 * and refuses requests that are out of scope or from the wrong origin. It polls for expiry or
 * drop, runs the account-pin check and offers approve or reject. On approve, runWcSign claims the
 * request in WcRequestQueue and builds the reply with signLocally off the main thread.
 * submitResponse then delivers that reply over the session's route and marks the request answered.
 * signLocally asks WcPinFlow for a pre-sign decision, then signs a PSBT or message with a hardware
 * signer or the unlocked phrase, or serves accounts or xpubs through answerXpubs. The screen's
 * answer paths consult answerBlock first, and the MutableState objects they share let helpers such
 * as runWcSign and refuseNow update the UI directly.
 */
package io.dalbeno.android.wc

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.TxPreviewHost
import io.dalbeno.android.wallet.rememberHandOffGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.WcSession
import uniffi.dalbeno_wallet_ffi.hwDeriveAddresses
import uniffi.dalbeno_wallet_ffi.wcAccountXpubs
import uniffi.dalbeno_wallet_ffi.wcSubmitResponse

private const val RESULT_QUEUED = "queued"

/** Send the response over the route chosen for [session], mark the request answered,
 *  and yield the deliverability outcome. Dispatches solely on the [WcResponseRoute]
 *  derived from the session's topic, relay URL and sym key. If the route is
 *  [WcResponseRoute.NO_LIVE_SESSION] we throw [WcNoLiveSessionException]. */
@Throws(WcNoLiveSessionException::class)
suspend fun submitResponse(
    ctx: android.content.Context,
    session: WcSession,
    requestId: String,
    plaintextJson: String,
    unifiedResultJson: String? = null,
): CliPairManager.SendOutcome =
    when (val route = WcResponseRoute.of(
        session.topic,
        session.relayUrl,
        session.symKey,
    )) {
        // The legacy relay call returns nothing usable here, so success is reported as SENT once
        // wcSubmitResponse returns without throwing.
        WcResponseRoute.LEGACY_RELAY -> {
            wcSubmitResponse(
                session,
                requestId,
                plaintextJson,
            )
            CliPairManager.SendOutcome.SENT
        }

        // Throwing here skips the also block below, so a request with no live route is never
        // marked answered and can still expire or be retried.
        WcResponseRoute.NO_LIVE_SESSION -> throw WcNoLiveSessionException(
            session.topic,
        )

        // Only this route can report QUEUED; its outcome is passed through unchanged, and it is
        // also the only route that receives unifiedResultJson.
        WcResponseRoute.FRTUN -> CliPairManager.sendResponse(
            ctx,
            session.topic,
            requestId,
            plaintextJson,
            unifiedResultJson,
        )

        // The mesh send ignores requestId and unifiedResultJson and, like the legacy relay, counts
        // as SENT when it does not throw.
        WcResponseRoute.MESH -> {
            MeshPairManager.sendResponse(
                session.topic,
                plaintextJson,
            )
            CliPairManager.SendOutcome.SENT
        }
    }.also {
        // Runs after any non-throwing branch, including a QUEUED outcome, so a queued reply is
        // already marked answered; an exception from any send skips this mark.
        WcRequestQueue.markAnswered(session.topic, requestId)
    }

/** Signs locally and answers the request; returns "queued" when the answer waits for a live session. The sign
 *  screen's state is passed in, so the screen and [WcSignAction] share one path. */
internal suspend fun runWcSign(
    session: WcSession,
    noPairingMessage: String,
    answeredMessage: String,
    pending: WcRequestQueue.Pending,
    context: Context,
    signingState: MutableState<Boolean>,
    expiredMessage: String,
    rejectingState: MutableState<Boolean>,
    droppedState: MutableState<Boolean>,
    expiredState: MutableState<Boolean>,
    vm: OnboardingViewModel,
    type: String,
    parsed: JSONObject?,
    bindingState: MutableState<WcAccountBinding?>,
    signJustEndedState: MutableState<Boolean>,
): String {
    // These are property delegates over the caller's MutableState objects, so every assignment
    // below is seen at once by the sign screen that owns them.
    var signing by signingState
    var dropped by droppedState
    var expired by expiredState
    val binding by bindingState
    var signJustEnded by signJustEndedState
    // Turns an answerBlock result into the caller's localized failure; DROPPED and EXPIRED also
    // raise the screen's matching flag so it switches panels, and any other value, including null,
    // lets the sign go on.
    fun refuseIfBlocked(afterSign: Boolean) {
        when (answerBlock(pending, rejectingState, signingState, afterSign)) {
            WcAnswerBlock.ANSWERED -> throw IllegalStateException(answeredMessage)
            WcAnswerBlock.DROPPED -> {
                dropped = true
                throw IllegalStateException(noPairingMessage)
            }
            WcAnswerBlock.EXPIRED -> {
                expired = true
                throw IllegalStateException(expiredMessage)
            }
            else -> {}
        }
    }

    // A sign already in flight from this screen is reported with the already-answered text rather
    // than starting a second one.
    if (signing) throw IllegalStateException(answeredMessage)
    refuseIfBlocked(false)
    // beginAnswering is the cross-path claim; when it fails another path holds the request. This
    // throw happens before the try, so endAnswering is correctly not called for a claim that was
    // never taken.
    if (!WcRequestQueue.beginAnswering(pending.topic, pending.requestId)) {
        throw IllegalStateException(answeredMessage)
    }
    // From here on the finally block owns the cleanup: it clears signing, sets signJustEnded and
    // releases the claim on success and on every exception.
    signing = true
    try {
        // signLocally may call native signing or a hardware device, so it runs on the IO
        // dispatcher; binding is read once before the switch so the IO work uses a fixed value.
        val resp = withContext(Dispatchers.IO) {
            signLocally(vm, type, parsed, pending.requestId, binding)
        }
        // The re-check passes afterSign so this sign's own claim is ignored; if the request was
        // answered, dropped or expired while signing ran, the signed reply is discarded and never
        // submitted.
        refuseIfBlocked(true)
        val respType = resp.optString("type")
        // Builds the unified result. For "result" the payload is the result field, for "accounts"
        // it falls back to the addresses array's JSON text, and for "xpubs" it is the fixed word
        // xpubs; any other type, such as "error", becomes a failure entry.
        val resultJson = when (respType) {
            "accounts", "result", "xpubs" -> {
                val payload = if (respType == "xpubs") "xpubs"
                else resp.optString("result", resp.optString("addresses"))
                unifiedResultJson(true, payload)
            }
            else -> {
                // Only error replies are checked with AlkaneCaptureText; when it maps the message
                // to a string resource, a long toast shows it in addition to the returned failure.
                if (respType == "error") {
                    AlkaneCaptureText.forMessage(resp.optString("message"))?.let {
                        ToastHub.show(context.getString(it), ToastDuration.LONG)
                    }
                }
                // A reply without a message field is recorded with the fallback text sign failed.
                unifiedResultJson(false, resp.optString("message", "sign failed"))
            }
        }
        // A dead route is rethrown as IllegalStateException carrying the localized connection-lost
        // text so signAction can show it; any other exception from submitResponse propagates
        // unchanged.
        val outcome = try {
            submitResponse(context, session, pending.requestId, resp.toString(), resultJson)
        } catch (e: WcNoLiveSessionException) {
            throw IllegalStateException(submitErrorMessage(context, e), e)
        }
        // A QUEUED outcome returns the queued marker and skips resolveUnifiedStore; SENT or any
        // other outcome resolves the unified store with resultJson and returns an empty string.
        return if (outcome == CliPairManager.SendOutcome.QUEUED) {
            "queued"
        } else {
            resolveUnifiedStore(pending.requestId, resultJson)
            ""
        }
    } finally {
        // signJustEnded tells the screen's account-check effect, which re-runs when signing flips
        // back to false, to keep the current view instead of hiding it again.
        signing = false
        signJustEnded = true
        WcRequestQueue.endAnswering(pending.topic, pending.requestId)
    }
}

/** A submit failure message. A dead link reads the connection-lost string;
 *  anything else surfaces its own message. */
internal fun submitErrorMessage(ctx: android.content.Context, e: Throwable): String? =
    when (e) {
        is WcNoLiveSessionException -> ctx.getString(
            R.string.wc_error_connection_lost,
        )

        else -> e.message
    }

/**
 * All per-request state below is remembered with pending.requestId as key, so opening a different
 * request on the same composition starts fresh rather than inheriting flags from the previous one.
 */
@Composable
fun SignRequestScreen(
    vm: OnboardingViewModel,
    pending: WcRequestQueue.Pending,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val handOffGate = rememberHandOffGate()
    // session is null when WcStore has no pairing for this topic; every answer path below checks
    // for null and then either refuses or only closes.
    val session = remember(pending.topic) { WcStore.get(context, pending.topic) }
    var working by remember(pending.requestId) { mutableStateOf(false) }
    var error by remember(pending.requestId) { mutableStateOf<String?>(null) }
    var showUnpairPrompt by remember(pending.requestId) { mutableStateOf(false) }
    // Held as a MutableState object, not only a delegate, because runWcSign and answerBlock
    // receive the object itself and write to it.
    val expiredState = remember(pending.requestId) {
        mutableStateOf(WcRequestQueue.isExpired(pending))
    }
    var expired by expiredState
    val droppedState = remember(pending.requestId) {
        mutableStateOf(WcRequestQueue.isDropped(pending.topic, pending.requestId))
    }
    var dropped by droppedState

    // Polls until the request expires, flagging it as dropped if the queue retired it meanwhile.
    LaunchedEffect(pending.requestId) {
        // Wakes at least once a second until expiry. With 3,500 ms left it sleeps 1,000 three
        // times, then 500, then sees left at or below zero and sets expired. A drop only sets the
        // flag; the loop keeps running until expiry or until expired is set elsewhere.
        while (!expired) {
            if (WcRequestQueue.isDropped(pending.topic, pending.requestId)) {
                dropped = true
            }
            val left = WcRequestQueue.remainingMs(pending)
            if (left <= 0L) {
                expired = true
                break
            }
            delay(left.coerceAtMost(1000L))
        }
    }
    // Keyed on expired as well, so it re-runs when the flag flips and records the expiry in the
    // queue once, whether the poll loop or runWcSign set it.
    LaunchedEffect(pending.requestId, expired) {
        if (expired) WcRequestQueue.markExpired(pending.topic, pending.requestId)
    }

    val signingState = remember(pending.requestId) { mutableStateOf(false) }
    var signing by signingState
    val rejectingState = remember(pending.requestId) { mutableStateOf(false) }
    var rejecting by rejectingState

    // Unparseable plaintext gives null, and type then becomes unknown. A parsed object without a
    // type field gives an empty string instead, because optString returns "" for a missing key.
    val parsed = remember(pending.plaintext) {
        runCatching { JSONObject(pending.plaintext) }.getOrNull()
    }
    val type = parsed?.optString("type") ?: "unknown"
    // Falls back to the session origin only when the plaintext did not parse; a parsed request
    // without an origin field yields an empty string here.
    val requestOrigin = parsed?.optString("origin") ?: session?.origin ?: "(unknown)"
    // A blank pairing origin is treated as absent, so the display uses the no-origin string.
    val origin = session?.origin?.takeIf { it.isNotEmpty() }
    val shownOrigin = origin ?: stringResource(R.string.connections_no_origin)

    // Permission a pairing must hold for this request type.
    val requiredPermission = when (type) {
        "get_accounts" -> "accts"
        "sign_psbt" -> "psbt"
        "get_xpubs" -> "xpub"
        "sign_message" -> "msg"
        else -> null
    }
    // Only the four mapped request types can be out of scope; any other type has no required
    // permission and is never refused here. Example: sign_psbt on a session whose permissions lack
    // psbt.
    val outOfScope = session != null && requiredPermission != null &&
        !session.permissions.contains(requiredPermission)

    // Sends a permission_denied error naming the missing permission, for example site lacks psbt
    // permission. The reply is skipped when answerBlock reports a block, send failures are
    // swallowed, and the screen closes either way.
    LaunchedEffect(outOfScope) {
        if (!outOfScope || session == null) return@LaunchedEffect
        val reply = JSONObject().put("type", "error")
            .put("request_id", pending.requestId)
            .put("code", "permission_denied")
            .put("message", "site lacks $requiredPermission permission")
        if (answerBlock(pending, rejectingState, signingState) == null) {
            runCatching {
                submitResponse(context, session, pending.requestId, reply.toString())
            }
        }
        onClose()
    }

    // A non-empty pairing origin must equal the request's origin. A parsed request with no origin
    // field gives an empty requestOrigin, which counts as a mismatch here.
    val originMismatch = session != null && session.origin.isNotEmpty() && requestOrigin != session.origin

    // Mirrors the scope refusal: reply with permission_denied unless blocked, ignore send failure,
    // and always close.
    LaunchedEffect(originMismatch) {
        if (!originMismatch || session == null) return@LaunchedEffect
        val reply = JSONObject().put("type", "error")
            .put("request_id", pending.requestId)
            .put("code", "permission_denied")
            .put("message", "request origin does not match pairing")
        if (answerBlock(pending, rejectingState, signingState) == null) {
            runCatching {
                submitResponse(context, session, pending.requestId, reply.toString())
            }
        }
        onClose()
    }

    // The account binding starts from the stored one for this topic and is replaced when the user
    // confirms a connect.
    val bindingState = remember(pending.requestId) { mutableStateOf(WcAccountBindingStore.get(context, pending.topic)) }
    var binding by bindingState
    // Recomputed only when the binding changes; a null binding leaves the label null.
    val bindingLabel = remember(binding) {
        binding?.let { WcActiveAccountReader.describe(context, it) }
    }

    val pendingPhrase by vm.pendingPhrase.collectAsState()
    val activeHwXpubsJson by vm.activeHwXpubsJson.collectAsState()
    val network by vm.network.collectAsState()
    val addresses by vm.addresses.collectAsState()
    // Its value is used only as a key of the account-check effect, so switching the active keyring
    // re-runs the check; a failed read yields null.
    val activeKeyringId = remember(pendingPhrase, activeHwXpubsJson, addresses, network) {
        runCatching { KeyringStore.activeId(context) }.getOrNull()
    }

    // Once set, the refusal panel replaces the actions for the rest of this request, and the
    // account-check effect stops re-running.
    val accountRefusalState = remember(pending.requestId) { mutableStateOf<WcPinFlow.Step.Refuse?>(null) }
    val accountRefusal by accountRefusalState
    var connectPrompt by remember(pending.requestId) { mutableStateOf<List<WcPinnedAddress>>(emptyList()) }
    // Bumped after a confirmed connect so the account check re-runs even when the stored binding
    // comes back unchanged.
    var recheck by remember(pending.requestId) { mutableIntStateOf(0) }
    // Gates the action panel; while false the screen shows only the small static snowflake.
    var accountChecked by remember(pending.requestId) { mutableStateOf(false) }
    val signJustEndedState = remember(pending.requestId) { mutableStateOf(false) }
    var signJustEnded by signJustEndedState

    // Re-runs when the unlocked phrase, hardware xpubs, network, address list, active keyring,
    // binding, recheck counter or signing flag change.
    LaunchedEffect(
        pending.requestId, pendingPhrase, activeHwXpubsJson, network, addresses,
        activeKeyringId, binding, recheck, signing,
    ) {
        if (accountRefusal != null) return@LaunchedEffect
        // Skipped mid-sign so the check cannot reset accountChecked or the connect prompt while a
        // reply is being produced.
        if (signing) return@LaunchedEffect
        // No account check applies without a session, to a request already being refused for scope
        // or origin, or to a type with no required permission, so the view is released at once.
        if (session == null || outOfScope || originMismatch || requiredPermission == null) {
            accountChecked = true
            return@LaunchedEffect
        }
        // The re-check right after a sign keeps the current view instead of hiding it again.
        if (signJustEnded) {
            signJustEnded = false
        } else {
            accountChecked = false
        }
        // Copied to a local so the IO block works on the binding value as of this run.
        val currentBinding = binding
        val step = withContext(Dispatchers.IO) {
            WcPinFlow.check(context, vm, type, parsed, currentBinding, pendingPhrase, activeHwXpubsJson)
        }
        when (step) {
            is WcPinFlow.Step.Refuse -> {
                connectPrompt = emptyList()
                // Only an immediate refusal is shown and sent now. A non-immediate one just clears
                // the prompt; the screen then shows the actions, and signLocally's beforeSign
                // check refuses at sign time.
                if (step.immediate) {
                    refuseNow(pending, session, rejectingState, signingState, accountRefusalState, context, step)
                }
            }
            is WcPinFlow.Step.Connect -> {
                // A Connect step lists addresses the request names but the binding does not pin
                // yet; a non-empty list raises the connect dialog below.
                connectPrompt = step.addresses
            }
            is WcPinFlow.Step.Go -> {
                connectPrompt = emptyList()
            }
            else -> {}
        }
        // Set after every step kind, including ones that take no branch, so the UI never stays on
        // the spinner once a check finishes.
        accountChecked = true
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = canvasDeep,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp)
                .padding(top = 28.dp, bottom = 18.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DalbenoSnowflake(size = 56.dp)
            Spacer(Modifier.height(14.dp))
            Text(
                stringResource(R.string.wc_sign_title),
                color = frostBright,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(20.dp))

            // Shows the pairing's origin, or the no-origin text, not the origin claimed inside the
            // request.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Public, contentDescription = null, tint = frostBright)
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(
                        stringResource(R.string.wc_sign_from),
                        color = textMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        shownOrigin,
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            Spacer(Modifier.height(12.dp))
            WcBoundAccountCard(bindingLabel, stringResource(R.string.wc_sign_session_unbound_body))
            Spacer(Modifier.height(12.dp))

            // Panel order: account refusal first, then dropped, then expired, then the actions;
            // otherwise a placeholder. Each later panel shows only when no earlier one matches.
            val refusal = accountRefusal
            if (refusal != null) {
                // Maps the refusal reason to its localized body; a refusal without a reason shows
                // its own message, and any unlisted reason uses the account-mismatch text.
                val accountMessage = when (refusal.reason) {
                    WcAccountDecision.Reason.UNBOUND ->
                        stringResource(R.string.wc_sign_session_unbound_body)
                    WcAccountDecision.Reason.ADDRESS_NOT_BOUND ->
                        stringResource(R.string.wc_sign_address_not_bound_body)
                    WcAccountDecision.Reason.NETWORK_MISMATCH ->
                        stringResource(R.string.wc_sign_network_mismatch_body)
                    WcAccountDecision.Reason.CONNECT_DECLINED ->
                        stringResource(R.string.wc_refused_address_not_connected)
                    null -> refusal.message
                    else -> stringResource(R.string.wc_sign_account_mismatch_body)
                }
                Text(
                    accountMessage,
                    style = MaterialTheme.typography.bodyMedium,
                    color = fire,
                )
                Spacer(Modifier.height(28.dp))
                FilledTonalButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(18.dp),
                ) {
                    Text(stringResource(R.string.wc_sign_close))
                }
            } else if (dropped && !signing && !working &&
                !WcRequestQueue.isAnswered(pending.topic, pending.requestId)
            ) {
                Text(
                    stringResource(R.string.wc_sign_no_pairing_error),
                    style = MaterialTheme.typography.bodyMedium,
                    color = fire,
                )
                Spacer(Modifier.height(28.dp))
                FilledTonalButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(18.dp),
                ) {
                    Text(stringResource(R.string.wc_sign_close))
                }
            } else if (expired && !signing && !working &&
                !WcRequestQueue.isAnswered(pending.topic, pending.requestId)
            ) {
                Text(
                    stringResource(R.string.dalbeno_ext_request_expired),
                    style = MaterialTheme.typography.bodyMedium,
                    color = fire,
                )
                Spacer(Modifier.height(28.dp))
                FilledTonalButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(18.dp),
                ) {
                    Text(stringResource(R.string.wc_sign_close))
                }
            } else if (accountChecked && connectPrompt.isEmpty() || signing || working) {
                // Resolved here because stringResource is composable and cannot be called from the
                // suspend sign code.
                val noPairingMessage = stringResource(R.string.wc_sign_no_pairing_error)
                val expiredMessage = stringResource(R.string.dalbeno_ext_request_expired)
                val answeredMessage = stringResource(R.string.wc_sign_already_answered)

                // Signs locally and answers the request; returns "queued" when the answer waits for a live session.
                suspend fun runWcSign(): String {
                    // Without a pairing nothing can be delivered, so approve fails with the
                    // no-pairing text.
                    if (session == null) throw IllegalStateException(noPairingMessage)
                    return io.dalbeno.android.wc.runWcSign(
                        session, noPairingMessage, answeredMessage, pending, context, signingState, expiredMessage,
                        rejectingState, droppedState, expiredState, vm, type, parsed, bindingState, signJustEndedState,
                    )
                }

                // If the request is already blocked, reject only closes. Otherwise the rejecting
                // flag blocks other answer paths while a user_rejected error is sent; a send
                // failure is ignored. With a session the unpair prompt follows, else the screen
                // closes.
                val rejectAction: () -> Unit = {
                    if (answerBlock(pending, rejectingState, signingState) != null) {
                        onClose()
                    } else {
                        rejecting = true
                        scope.launch {
                            if (session != null) {
                                val reply = JSONObject().put("type", "error")
                                    .put("request_id", pending.requestId)
                                    .put("code", "user_rejected")
                                    .put("message", "user rejected the request")
                                runCatching {
                                    submitResponse(context, session, pending.requestId, reply.toString())
                                }
                            }
                            rejecting = false
                            if (session != null) showUnpairPrompt = true else onClose()
                        }
                    }
                }
                // The screen closes on any normal return, including the queued marker; an
                // exception keeps it open and shows its message, and working is cleared either
                // way.
                val signAction: () -> Unit = {
                    scope.launch {
                        error = null
                        working = true
                        try {
                            runWcSign()
                            onClose()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            working = false
                        }
                    }
                }

                // A sign_psbt request with a non-empty psbt_hex goes to TxPreviewHost, which
                // receives rejectAction, a lambda running runWcSign and a callback that closes the
                // screen; with an empty hex it falls to the generic card, where sign_psbt gets the
                // unknown-request text.
                val psbtHex = if (type == "sign_psbt") parsed?.optString("psbt_hex") ?: "" else ""
                if (type == "sign_psbt" && psbtHex.isNotEmpty()) {
                    TxPreviewHost(
                        vm.network.value,
                        psbtHex,
                        stringResource(R.string.wc_sign_approve),
                        rejectAction,
                        { runWcSign() },
                        "",
                        { _ -> onClose() },
                        false,
                        quoteHeader = {
                            Text(
                                humanType(type),
                                color = frostBright,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        },
                    )
                    // Only signAction sets error, so this shows a failure only when the sign ran
                    // through signAction.
                    error?.let {
                        Spacer(Modifier.height(12.dp))
                        Text(it, color = fire, style = MaterialTheme.typography.bodySmall)
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(glassRaised, RoundedCornerShape(12.dp))
                            .padding(14.dp),
                    ) {
                        Text(
                            humanType(type),
                            color = frostBright,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Spacer(Modifier.height(8.dp))
                        // sign_psbt has no case here, so a PSBT request without hex shows the
                        // unknown-request body in the warning colour.
                        when (type) {
                            "sign_message" -> {
                                Text(
                                    stringResource(R.string.wc_sign_message_label),
                                    color = textMuted,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                Spacer(Modifier.height(4.dp))
                                // A missing message field shows as empty text rather than failing.
                                val msg = parsed?.optString("message").orEmpty()
                                Text(msg, color = textPrimary, style = MaterialTheme.typography.bodyMedium)
                            }
                            "get_xpubs" -> {
                                Text(
                                    stringResource(R.string.wc_sign_get_xpubs_body),
                                    color = textPrimary,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                            "get_accounts" -> {
                                Text(
                                    stringResource(R.string.wc_sign_get_accounts_body),
                                    color = textPrimary,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                            else -> {
                                Text(
                                    stringResource(R.string.wc_sign_unknown_body),
                                    color = fire,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                    error?.let {
                        Spacer(Modifier.height(12.dp))
                        Text(it, color = fire, style = MaterialTheme.typography.bodySmall)
                    }
                    Spacer(Modifier.height(28.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Both buttons are disabled while either action is in flight, so a second
                        // tap cannot start a parallel sign or reject.
                        OutlinedButton(
                            onClick = rejectAction,
                            modifier = Modifier.weight(1f).height(56.dp),
                            enabled = !working && !rejecting,
                            shape = RoundedCornerShape(18.dp),
                        ) {
                            Text(stringResource(R.string.wc_sign_reject))
                        }
                        FilledTonalButton(
                            onClick = signAction,
                            modifier = Modifier.weight(1f).height(56.dp),
                            enabled = !working && !rejecting,
                            shape = RoundedCornerShape(18.dp),
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary,
                            ),
                        ) {
                            // The approve button swaps its label for a spinner while working.
                            if (working) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text(stringResource(R.string.wc_sign_approve))
                            }
                        }
                    }
                }
            } else {
                // Shown while the account check runs or a connect prompt is open, or when no
                // earlier panel applies.
                Spacer(Modifier.height(28.dp))
                DalbenoSnowflake(size = 32.dp, animate = false)
            }
        }
    }

    // Asks before pinning addresses the dapp named but the pairing does not cover yet.
    if (connectPrompt.isNotEmpty() && accountChecked && accountRefusal == null && session != null &&
        !expired && !dropped && !rejecting
    ) {
        // Captured so the dialog's confirm and body use the same list even if connectPrompt
        // changes while the dialog is open.
        val toConnect = connectPrompt
        // onDismissRequest does nothing, so an outside tap or back press does not close the
        // dialog; the user must confirm or decline.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // A request answered, dropped, expired or claimed meanwhile is left alone
                        // and the prompt stays up.
                        if (answerBlock(pending, rejectingState, signingState) != null) return@launch
                        val updated = withContext(Dispatchers.IO) {
                            // Pins the listed addresses into the stored binding for this topic;
                            // the result is the widened binding or, when nothing changed, the
                            // stored one.
                            WcPinFlow.connect(context, pending.topic, toConnect)
                        }
                        // The new binding, the cleared prompt, the reset accountChecked and the
                        // recheck bump together force a fresh account check against the widened
                        // pins before the actions return.
                        binding = updated
                        connectPrompt = emptyList()
                        accountChecked = false
                        recheck++
                    }
                }) {
                    Text(stringResource(R.string.wc_connect_address_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    connectPrompt = emptyList()
                    scope.launch {
                        // Declining turns into a CONNECT_DECLINED-style refusal through
                        // WcPinFlow.decline; refuseNow shows it and, unless blocked, sends it to
                        // the dapp.
                        refuseNow(
                            pending, session, rejectingState, signingState, accountRefusalState, context,
                            WcPinFlow.decline(),
                        )
                    }
                }) {
                    Text(stringResource(R.string.wc_connect_address_decline))
                }
            },
            title = { Text(stringResource(R.string.wc_connect_address_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One paragraph per address, giving its address, kind label, subaccount and
                    // the shown pairing origin.
                    toConnect.forEach { address ->
                        Text(
                            stringResource(
                                R.string.wc_connect_address_body,
                                address.address,
                                WcPinFlow.kindLabel(address.kind),
                                address.subaccount,
                                shownOrigin,
                            )
                        )
                    }
                }
            },
        )
    }

    // Offered only after a rejection on a known session; every exit closes the screen.
    if (showUnpairPrompt && session != null) {
        AlertDialog(
            onDismissRequest = { showUnpairPrompt = false; onClose() },
            confirmButton = {
                TextButton(onClick = {
                    showUnpairPrompt = false
                    scope.launch {
                        // Removal runs on IO and its failure is ignored; the screen closes
                        // regardless.
                        runCatching { withContext(Dispatchers.IO) { WcStore.remove(context, session.topic) } }
                        onClose()
                    }
                }) {
                    Text(stringResource(R.string.wc_sign_unpair_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { showUnpairPrompt = false; onClose() }) {
                    Text(stringResource(R.string.wc_sign_unpair_keep))
                }
            },
            title = { Text(stringResource(R.string.wc_sign_unpair_prompt_title, shownOrigin)) },
            text = { Text(stringResource(R.string.wc_sign_unpair_prompt_body)) },
        )
    }
}

/**
 * Produces the JSON reply for one request: an error object, an accounts list, an xpubs answer or a
 * signed result, always carrying request_id. It does not send the reply or touch queue state;
 * runWcSign does that.
 */
private suspend fun signLocally(
    vm: OnboardingViewModel,
    type: String,
    parsed: JSONObject?,
    requestId: String,
    binding: WcAccountBinding?,
): JSONObject {
    // Unknown types get an internal error before any account work or key access.
    when (type) {
        "sign_psbt", "sign_message", "get_accounts", "get_xpubs" -> Unit
        else -> return JSONObject()
            .put("type", "error")
            .put("request_id", requestId)
            .put("code", "internal")
            .put("message", "unknown request type: $type")
    }

    val app = io.dalbeno.android.DalbenoApp.appContext
    // Snapshotted once; null means the wallet is locked, which blocks seed signing below but not
    // the hardware path.
    val phrase = vm.pendingPhrase.value
    // The pin check sees the unlocked phrase and any hardware xpubs the
    // active account declares.
    val pinInput = pinRequest(
        app, vm, type, parsed, binding, phrase, vm.activeHwXpubsJson.value
    )
    val flow = WcPinFlow(WcPinFfiImpl)
    // The pre-sign check runs again at sign time. A Connect step cannot prompt from here, so it is
    // answered as a decline; only Go continues with its decision.
    val poisoned = when (val pre = flow.beforeSign(pinInput)) {
        is WcPinFlow.Step.Refuse ->
            return pre.toJson(requestId) // honest refusal, no prompt
        is WcPinFlow.Step.Connect ->
            return WcPinFlow.decline().toJson(requestId)
        is WcPinFlow.Step.Go -> pre.decision
    }
    // Account rejections use the policy's wire code through accountErrorJson.
    if (poisoned is WcAccountDecision.Reject) return accountErrorJson(requestId, poisoned)
    // get_accounts is answered with the decision's addresses; no key material is used.
    if (poisoned is WcAccountDecision.Accounts) {
        return JSONObject()
            .put("type", "accounts")
            .put("request_id", requestId)
            .put("addresses", org.json.JSONArray(poisoned.addresses))
    }
    // Xpubs need a binding to check pins against; without one the reply is an unbound error.
    if (poisoned is WcAccountDecision.Xpubs) {
        val bind = binding
            ?: return accountErrorJson(
                requestId,
                WcAccountDecision.Reject(WcAccountDecision.Reason.UNBOUND)
            )
        return answerXpubs(vm, app, requestId, bind, poisoned.subaccountIndex)
    }
    // Any decision other than Sign at this point is answered as a declined connect.
    if (poisoned !is WcAccountDecision.Sign) {
        // The request needs a connect first — decline it.
        return WcPinFlow.decline().toJson(requestId)
    }
    // The bound subaccount the request is signed with.
    val bind = binding
        ?: return accountErrorJson(
            requestId,
            WcAccountDecision.Reject(WcAccountDecision.Reason.UNBOUND)
        )
    // Both hardware and seed signing use the subaccount index the decision picked, converted to
    // the unsigned type the signers take.
    val boundSubaccount = poisoned.subaccountIndex.toUInt()
    // Obtain the signing form from the flow (hardware, seed, or a refusal).
    val signer = WcPinFlow.signer(pinInput, pinEntry(app)?.flow)
    if (signer is WcPinFlow.Signer.Refuse) {
        return signer.refusal.toJson(requestId)
    }
    val isHardware = signer is WcPinFlow.Signer.Hardware
    // Hardware and software paths both sign with the bound subaccount.
    val signAccount = boundSubaccount

    when (type) {
        "sign_psbt" -> {
            val psbtHex = parsed?.optString("psbt_hex") ?: ""
            if (isHardware) {
                // The hardware path needs a current device session; without one it returns an
                // internal error with the localized no-session text.
                val signer = io.dalbeno.android.ble.HwSignerHolder.current
                    ?: return JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", app.getString(io.dalbeno.android.R.string.hw_sign_no_session))
                return try {
                    // Any throwable from the device becomes an internal error, with a fixed
                    // fallback when it has no message.
                    val signed = signer.signPsbt(psbtHex)
                    JSONObject()
                        .put("type", "result")
                        .put("request_id", requestId)
                        .put("result", signed)
                } catch (e: Throwable) {
                    JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", e.message ?: "hardware sign failed")
                }
            }
            // Reached only for seed signing, since the hardware branch always returns.
            if (phrase == null) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", "wallet locked — open the app and unlock first")
            }
            return try {
                // Pinned signing against the scan of the live inputs.
                val signed = uniffi.dalbeno_wallet_ffi.wcSignPsbtHexPinned(
                    vm.network.value,
                    phrase,
                    psbtHex,
                    // Sign only with THIS session's addresses.
                    bind.addresses,
                    true,
                    WcPinFlow.scan(bind, pinInput.live),
                )
                JSONObject().put("type", "result").put("request_id", requestId).put("result", signed)
            } catch (e: Throwable) {
                // Map the ffi error to the wire code and message.
                val mapped = WcPinFlow.signError(e.message)
                JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", mapped.code)
                    .put("message", mapped.message)
            }
        }
        "sign_message" -> {
            val message = parsed?.optString("message") ?: ""
            // The decision's address kind picks the signing key.
            val kind = poisoned.addressKind
            val protocol = parsed?.optString("protocol") ?: ""
            if (isHardware) {
                // BIP-322 and taproot messages aren't signed on the hardware device.
                if (protocol == "bip322" || kind == "taproot") {
                    return JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "unsupported")
                        .put("message", app.getString(io.dalbeno.android.R.string.hw_sign_message_unsupported))
                }
                val signer = io.dalbeno.android.ble.HwSignerHolder.current
                    ?: return JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", app.getString(io.dalbeno.android.R.string.hw_sign_no_session))
                return try {
                    // Successful replies echo address_kind so the dapp knows which key type
                    // signed.
                    val signed = signer.signMessage(kind, signAccount, message)
                    JSONObject()
                        .put("type", "result")
                        .put("request_id", requestId)
                        .put("result", signed)
                        .put("address_kind", kind)
                } catch (e: Throwable) {
                    JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", e.message ?: "hardware sign_message failed")
                }
            }
            if (phrase == null) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", "wallet locked — open the app and unlock first")
            }
            return try {
                // Seed signing passes the request's protocol string, empty when absent, together
                // with the kind and bound subaccount.
                val signed = uniffi.dalbeno_wallet_ffi.wcSignMessage(
                    vm.network.value, phrase, kind, message, signAccount, protocol
                )
                JSONObject()
                    .put("type", "result")
                    .put("request_id", requestId)
                    .put("result", signed)
                    .put("address_kind", kind)
            } catch (e: Throwable) {
                JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", e.message ?: "sign_message failed")
            }
        }
        else -> {
            // Reached when a type passed the first check but arrived with a Sign decision, such as
            // get_accounts or get_xpubs; only sign_psbt and sign_message are signed.
            return JSONObject()
                .put("type", "error")
                .put("request_id", requestId)
                .put("code", "internal")
                .put("message", "unknown request type: $type")
        }
    }
}

/** Account-request error with the policy's wire code + message:
 *  `unbound` (no accounts granted) and `subaccount_policy` (a subaccount
 *  index outside the policy). Serves get_accounts and get_xpubs. */
internal fun accountErrorJson(
    requestId: String,
    r: WcAccountDecision.Reject,
): JSONObject {
    // Only UNBOUND gets a fixed code here; every other listed reason uses the reject's own code.
    // As a value-producing when without else, it compiles only while it covers every reason.
    val code = when (r.reason) {
        WcAccountDecision.Reason.UNBOUND -> "unbound"
        WcAccountDecision.Reason.LOCKED, WcAccountDecision.Reason.ACCOUNT_MISMATCH,
        WcAccountDecision.Reason.NETWORK_MISMATCH, WcAccountDecision.Reason.ADDRESS_NOT_BOUND,
        WcAccountDecision.Reason.UNKNOWN_TYPE, WcAccountDecision.Reason.CONNECT_DECLINED -> r.code
    }
    return JSONObject()
        .put("type", "error")
        .put("request_id", requestId)
        .put("code", code)
        .put("message", r.message)
}

/**
 * Serves get_xpubs for the bound keyring entry. Any mismatch between the binding and what the key
 * can derive is answered with the same account-mismatch rejection.
 */
private fun answerXpubs(
    vm: OnboardingViewModel,
    appCtx: Context,
    requestId: String,
    binding: WcAccountBinding,
    requested: Int,
): JSONObject {
    val reject = WcAccountDecision.Reject(WcAccountDecision.Reason.ACCOUNT_MISMATCH)
    // A stored network name that is not an FfiNetwork value is rejected.
    val network = runCatching { FfiNetwork.valueOf(binding.network) }.getOrElse {
        return accountErrorJson(requestId, reject)
    }
    // A failed keyring read and a binding whose entry no longer exists both end in the same
    // rejection.
    val entry = runCatching {
        KeyringStore.list(appCtx).firstOrNull { it.id == binding.keyringEntryId }
    }.getOrElse { return accountErrorJson(requestId, reject) } ?: return accountErrorJson(requestId, reject)
    // Obtain the xpubs + fingerprint by kind. PRIVATE_KEY never produces xpubs;
    // HARDWARE_WALLET reads the stored values; HD_SEED derives from the in-memory seed phrase.
    val (xpubsJson, fingerprintHex) = when (entry.kind) {
        io.dalbeno.android.keystore.KeyringStore.WalletKind.PRIVATE_KEY ->
            return WcXpubsResponse.privateKeyUnsupported(requestId)
        io.dalbeno.android.keystore.KeyringStore.WalletKind.HARDWARE_WALLET -> {
            val json = entry.xpubsJson
            val fp = entry.fingerprintHex
            // A hardware entry without both stored xpubs and fingerprint cannot be served and asks
            // for a device reconnect.
            if (json.isNullOrEmpty() || fp.isNullOrEmpty()) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put(
                        "message",
                        "hardware wallet xpubs are not stored; reconnect the device",
                    )
            }
            json to fp
        }
        io.dalbeno.android.keystore.KeyringStore.WalletKind.HD_SEED -> {
            // Seed entries derive xpubs from the unlocked phrase, so a locked wallet gets the
            // unlock error.
            val phrase = vm.pendingPhrase.value
            if (phrase.isNullOrEmpty()) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", "wallet locked — open the app and unlock first")
            }
            val x = try {
                wcAccountXpubs(network, phrase)
            } catch (t: Throwable) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", t.message ?: "account xpubs failed")
            }
            x.xpubsJson to x.fingerprintHex
        }
    }
    // Re-validate binding integrity + this kind's source binding before serving xpubs.
    val derivedAt = io.dalbeno.android.wc.WcActiveAccountReader.derivedAt(
        binding.pinned.map { it.subaccount }.distinct(),
    ) { a ->
        runCatching { hwDeriveAddresses(xpubsJson, network, a.toUInt()) }.getOrNull()
    }
    // Every pinned address must be reproducible from these xpubs; otherwise they belong to another
    // account and the request is rejected.
    if (!WcAccountGuard.derivesEveryPin(binding, derivedAt)) {
        return accountErrorJson(requestId, reject)
    }
    return try {
        // The requested subaccount and the binding's network go to the response builder; an
        // IllegalArgumentException from it becomes an internal error.
        WcXpubsResponse.build(requestId, xpubsJson, fingerprintHex, requested, binding.network)
    } catch (e: IllegalArgumentException) {
        JSONObject()
            .put("type", "error")
            .put("request_id", requestId)
            .put("code", "internal")
            .put("message", e.message ?: "malformed account xpubs")
    }
}

/** Localize a request discriminant for display. Unknown types fall back to the raw token. */
@Composable
internal fun humanType(type: String): String = when (type) {
    "sign_psbt" -> stringResource(io.dalbeno.android.R.string.wc_humantype_sign_psbt)
    "get_accounts" -> stringResource(io.dalbeno.android.R.string.wc_humantype_get_accounts)
    "get_xpubs" -> stringResource(io.dalbeno.android.R.string.wc_humantype_get_xpubs)
    "sign_message" -> stringResource(io.dalbeno.android.R.string.wc_humantype_sign_message)
    else -> type
}

/** Why [pending] can no longer be answered, or null while it can. [afterSign] is the re-check after this screen's
 *  own sign, whose in-flight claim then does not count. */
internal fun answerBlock(
    pending: WcRequestQueue.Pending,
    rejecting: MutableState<Boolean>,
    signing: MutableState<Boolean>,
    afterSign: Boolean = false,
): WcAnswerBlock? = wcAnswerBlock(
    answered = WcRequestQueue.isAnswered(pending.topic, pending.requestId),
    rejecting = rejecting.value,
    dropped = WcRequestQueue.isDropped(pending.topic, pending.requestId),
    expired = WcRequestQueue.isExpired(pending),
    answering = !afterSign && (signing.value || WcRequestQueue.isAnswering(pending.topic, pending.requestId)),
)

// Reads and writes of the sign screen's state, shared with its action classes.
internal fun readWorking(working: MutableState<Boolean>): Boolean = working.value
internal fun isRejecting(rejecting: MutableState<Boolean>): Boolean = rejecting.value
internal fun isSigning(signing: MutableState<Boolean>): Boolean = signing.value
internal fun setRejecting(rejecting: MutableState<Boolean>, value: Boolean) { rejecting.value = value }
internal fun setShowUnpairPrompt(show: MutableState<Boolean>, value: Boolean) { show.value = value }

/** Shows the account refusal [step] and, unless the request can no longer be answered, sends it to the dapp. */
internal suspend fun refuseNow(
    pending: WcRequestQueue.Pending,
    session: WcSession?,
    rejecting: MutableState<Boolean>,
    signing: MutableState<Boolean>,
    refusal: MutableState<WcPinFlow.Step.Refuse?>,
    ctx: Context,
    step: WcPinFlow.Step.Refuse,
) {
    // The refusal is shown before any check, so the user sees it even when nothing is sent.
    refusal.value = step
    // No session or an existing block means nothing is sent; the claim below keeps two paths from
    // answering the same request.
    if (session == null || answerBlock(pending, rejecting, signing) != null) return
    if (!WcRequestQueue.beginAnswering(pending.topic, pending.requestId)) return
    try {
        val result = unifiedResultJson(false, step.message)
        // A failed send leaves the refusal on screen; the request then expires unanswered.
        runCatching { submitResponse(ctx, session, pending.requestId, step.toJson(pending.requestId).toString(), result) }
            .onSuccess { if (it != CliPairManager.SendOutcome.QUEUED) resolveUnifiedStore(pending.requestId, result) }
    } finally {
        // The claim is released whether the send succeeded, failed or was queued.
        WcRequestQueue.endAnswering(pending.topic, pending.requestId)
    }
}

/** The pin-flow input for one request: the live account, the request's named addresses and kind, and the key
 *  (hardware xpubs when the active keyring entry is a device, else the unlocked phrase). */
internal fun pinRequest(
    ctx: Context,
    vm: OnboardingViewModel,
    type: String,
    parsed: JSONObject?,
    binding: WcAccountBinding?,
    phrase: String?,
    hwXpubsJson: String?,
): WcPinFlow.Request {
    // Without an active entry the key is the seed form with the given phrase, the live list is
    // empty and the snapshot gets a null entry id.
    val entry = pinEntry(ctx)
    return WcPinFlow.Request(
        type = type,
        binding = binding,
        active = WcActiveAccountReader.snapshot(ctx, vm, binding, entry?.id),
        requestedAddresses = WcRequestFields.requestedAddresses(type, parsed),
        requestedKind = WcRequestFields.requestedKind(parsed),
        psbtHex = parsed?.optString("psbt_hex").orEmpty(),
        key = if (entry?.hardware == true) WcPinFlow.Key.Hardware(hwXpubsJson) else WcPinFlow.Key.Seed(phrase),
        live = entry?.live ?: emptyList(),
    )
}

/** The account check the sign screen runs when a request opens (a needed connect comes back as a prompt). */
internal fun WcPinFlow.Companion.check(
    ctx: Context,
    vm: OnboardingViewModel,
    type: String,
    parsed: JSONObject?,
    binding: WcAccountBinding?,
    phrase: String?,
    hwXpubsJson: String?,
): WcPinFlow.Step = WcPinFlow(WcPinFfiImpl).open(pinRequest(ctx, vm, type, parsed, binding, phrase, hwXpubsJson))

/** Pins the addresses the user agreed to connect; the widened binding, or the stored one when nothing changed. */
internal fun WcPinFlow.Companion.connect(ctx: Context, topic: String, addresses: List<WcPinnedAddress>): WcAccountBinding? =
    WcAccountBindingStore.addPinned(ctx.applicationContext, topic, addresses)
        ?: WcAccountBindingStore.get(ctx.applicationContext, topic)
