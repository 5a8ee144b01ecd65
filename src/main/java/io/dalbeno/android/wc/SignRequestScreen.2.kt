package io.dalbeno.android.wc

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
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wallet.TxPreviewHost
import io.dalbeno.android.wallet.rememberHandOffGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

@Composable
fun SignRequestScreen(
    vm: OnboardingViewModel,
    pending: WcRequestQueue.Pending,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val handOffGate = rememberHandOffGate()
    val session = remember(pending.topic) { WcStore.get(context, pending.topic) }
    var working by remember(pending.requestId) { mutableStateOf(false) }
    var error by remember(pending.requestId) { mutableStateOf<String?>(null) }
    var showUnpairPrompt by remember(pending.requestId) { mutableStateOf(false) }
    var expired by remember(pending.requestId) {
        mutableStateOf(WcRequestQueue.isExpired(pending))
    }
    var dropped by remember(pending.requestId) {
        mutableStateOf(WcRequestQueue.isDropped(pending.topic, pending.requestId))
    }

    // Polls until the request expires, flagging it as dropped if the queue retired it meanwhile.
    LaunchedEffect(pending.requestId) {
        while (!expired) {
            if (WcRequestQueue.isDropped(pending.topic, pending.requestId)) {
                dropped = true
            }
            val left = WcRequestQueue.remainingMs(pending)
            if (left <= 0L) {
                expired = true
                break
            }
            // Capping the wait at one second keeps the dropped check running at least once a
            // second. With 4500 ms left it waits 1000; with 300 ms left it waits 300, so expiry is
            // flagged on time.
            delay(left.coerceAtMost(1000L))
        }
    }
    // A separate effect keyed on expired, so the queue is told once when the flag flips, or at
    // once if the request was already expired on entry.
    LaunchedEffect(pending.requestId, expired) {
        if (expired) WcRequestQueue.markExpired(pending.topic, pending.requestId)
    }

    // These are kept as State objects rather than plain delegates so answerBlock and refuseNow can
    // read and write them from outside this composable.
    val signingState = remember(pending.requestId) { mutableStateOf(false) }
    var signing by signingState
    val rejectingState = remember(pending.requestId) { mutableStateOf(false) }
    var rejecting by rejectingState

    val parsed = remember(pending.plaintext) {
        runCatching { JSONObject(pending.plaintext) }.getOrNull()
    }
    // optString gives "" for a missing key, so "unknown" appears only when the plaintext failed to
    // parse. A parsed request without a type still falls to the else branches.
    val type = parsed?.optString("type") ?: "unknown"
    // A parsed request with no origin field yields "" here, not the session origin. Against a
    // pairing with a non-empty origin that counts as a mismatch.
    val requestOrigin = parsed?.optString("origin") ?: session?.origin ?: "(unknown)"
    // An empty stored origin is treated as no origin for display.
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
    // Only a known request type on an existing pairing can be out of scope. Unknown types and a
    // missing session never trigger this auto-reject.
    val outOfScope = session != null && requiredPermission != null &&
        !session.permissions.contains(requiredPermission)

    LaunchedEffect(outOfScope) {
        if (!outOfScope || session == null) return@LaunchedEffect
        val reply = JSONObject().put("type", "error")
            .put("request_id", pending.requestId)
            .put("code", "permission_denied")
            .put("message", "site lacks $requiredPermission permission")
        // A null block means the request is still answerable. A failed submit is swallowed, and
        // the screen closes either way.
        if (answerBlock(pending, rejectingState, signingState) == null) {
            runCatching {
                submitResponse(context, session, pending.requestId, reply.toString())
            }
        }
        onClose()
    }

    // An empty pairing origin turns this check off.
    val originMismatch = session != null && session.origin.isNotEmpty() && requestOrigin != session.origin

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

    // This is a var because the connect dialog replaces it with the updated binding.
    var binding by remember(pending.requestId) { mutableStateOf(WcAccountBindingStore.get(context, pending.topic)) }
    val bindingLabel = remember(binding) {
        binding?.let { WcActiveAccountReader.describe(context, it) }
    }

    val pendingPhrase by vm.pendingPhrase.collectAsState()
    val activeHwXpubsJson by vm.activeHwXpubsJson.collectAsState()
    val network by vm.network.collectAsState()
    val addresses by vm.addresses.collectAsState()
    // It is re-read whenever wallet state changes, so a keyring switch re-keys the account check
    // below. A read failure gives null.
    val activeKeyringId = remember(pendingPhrase, activeHwXpubsJson, addresses, network) {
        runCatching { KeyringStore.activeId(context) }.getOrNull()
    }

    val accountRefusalState = remember(pending.requestId) { mutableStateOf<WcPinFlow.Step.Refuse?>(null) }
    val accountRefusal by accountRefusalState
    var connectPrompt by remember(pending.requestId) { mutableStateOf<List<WcPinnedAddress>>(emptyList()) }
    var recheck by remember(pending.requestId) { mutableIntStateOf(0) }
    var accountChecked by remember(pending.requestId) { mutableStateOf(false) }
    var signJustEnded by remember(pending.requestId) { mutableStateOf(false) }

    LaunchedEffect(
        pending.requestId, pendingPhrase, activeHwXpubsJson, network, addresses,
        activeKeyringId, binding, recheck, signing,
    ) {
        // Once refused, the request stays refused; later wallet changes do not re-check it.
        if (accountRefusal != null) return@LaunchedEffect
        // Skipped while signing. The effect re-runs when signing drops back to false.
        if (signing) return@LaunchedEffect
        // These cases need no account check. Marking them checked stops the screen waiting on the
        // placeholder.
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
        val currentBinding = binding
        val step = withContext(Dispatchers.IO) {
            WcPinFlow.check(context, vm, type, parsed, currentBinding, pendingPhrase, activeHwXpubsJson)
        }
        when (step) {
            is WcPinFlow.Step.Refuse -> {
                connectPrompt = emptyList()
                // Only an immediate refusal answers the dapp here. Otherwise the prompt is cleared
                // and nothing more happens in this effect.
                if (step.immediate) {
                    refuseNow(pending, session, rejectingState, signingState, accountRefusalState, context, step)
                }
            }
            is WcPinFlow.Step.Connect -> {
                connectPrompt = step.addresses
            }
            is WcPinFlow.Step.Go -> {
                connectPrompt = emptyList()
            }
            else -> {}
        }
        // Set after every outcome, including steps not matched above.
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

            // An account refusal takes priority over the dropped and expired views.
            val refusal = accountRefusal
            if (refusal != null) {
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
                val noPairingMessage = stringResource(R.string.wc_sign_no_pairing_error)
                val expiredMessage = stringResource(R.string.dalbeno_ext_request_expired)
                val answeredMessage = stringResource(R.string.wc_sign_already_answered)

                // Signs locally and answers the request; returns "queued" when the answer waits for a live session.
                suspend fun runWcSign(): String {
                    // afterSign is passed through to answerBlock. Each block becomes an exception
                    // whose message ends up in error.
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

                    // These cheap checks run before claiming the request, so a refused attempt
                    // never holds the answering claim.
                    if (session == null) throw IllegalStateException(noPairingMessage)
                    if (signing) throw IllegalStateException(answeredMessage)
                    refuseIfBlocked(false)
                    // A false result means the request is already being answered elsewhere, so
                    // this attempt stops.
                    if (!WcRequestQueue.beginAnswering(pending.topic, pending.requestId)) {
                        throw IllegalStateException(answeredMessage)
                    }
                    // Set only after the claim succeeds. The finally below always releases both.
                    signing = true
                    try {
                        val resp = withContext(Dispatchers.IO) {
                            signLocally(vm, type, parsed, pending.requestId, binding)
                        }
                        // Checked again after signing, since the request may have expired, been
                        // dropped or been answered while signing ran.
                        refuseIfBlocked(true)
                        val respType = resp.optString("type")
                        val resultJson = when (respType) {
                            "accounts", "result", "xpubs" -> {
                                // For xpubs the unified payload is the literal string "xpubs".
                                // Other success types use result, falling back to addresses.
                                val payload = if (respType == "xpubs") "xpubs"
                                else resp.optString("result", resp.optString("addresses"))
                                unifiedResultJson(true, payload)
                            }
                            else -> {
                                if (respType == "error") {
                                    AlkaneCaptureText.forMessage(resp.optString("message"))?.let {
                                        ToastHub.show(context.getString(it), ToastDuration.LONG)
                                    }
                                }
                                // Any other type, including a missing one, is reported as a
                                // failure, with "sign failed" when there is no message.
                                unifiedResultJson(false, resp.optString("message", "sign failed"))
                            }
                        }
                        val outcome = try {
                            submitResponse(context, session, pending.requestId, resp.toString(), resultJson)
                        } catch (e: WcNoLiveSessionException) {
                            // A missing live session becomes a user-facing message shown through
                            // error.
                            throw IllegalStateException(submitErrorMessage(context, e), e)
                        }
                        // A queued answer returns "queued" and leaves the unified store
                        // unresolved. Any other outcome resolves it and returns "".
                        return if (outcome == CliPairManager.SendOutcome.QUEUED) {
                            "queued"
                        } else {
                            resolveUnifiedStore(pending.requestId, resultJson)
                            ""
                        }
                    } finally {
                        signing = false
                        // This tells the account-check effect that its next run follows a sign.
                        signJustEnded = true
                        // Released even when signing or submitting throws, so the request can be
                        // answered again.
                        WcRequestQueue.endAnswering(pending.topic, pending.requestId)
                    }
                }

                val rejectAction: () -> Unit = {
                    if (answerBlock(pending, rejectingState, signingState) != null) {
                        onClose()
                    } else {
                        // Setting rejecting disables both buttons and hides the connect dialog
                        // until the reply is sent.
                        rejecting = true
                        scope.launch {
                            if (session != null) {
                                val reply = JSONObject().put("type", "error")
                                    .put("request_id", pending.requestId)
                                    .put("code", "user_rejected")
                                    .put("message", "user rejected the request")
                                // A failed rejection submit is ignored; the flow continues to the
                                // unpair prompt.
                                runCatching {
                                    submitResponse(context, session, pending.requestId, reply.toString())
                                }
                            }
                            rejecting = false
                            // After rejecting on a live pairing, the user is offered to unpair
                            // instead of closing at once.
                            if (session != null) showUnpairPrompt = true else onClose()
                        }
                    }
                }
                val signAction: () -> Unit = {
                    scope.launch {
                        error = null
                        // working disables both buttons and keeps the sign view shown. Success
                        // closes the screen; any exception's message is shown below.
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

                // A sign_psbt with a missing or empty psbt_hex gets no preview and falls to the
                // generic card below.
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
                        header = {
                            Text(
                                humanType(type),
                                color = frostBright,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        },
                    )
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
                        when (type) {
                            "sign_message" -> {
                                Text(
                                    stringResource(R.string.wc_sign_message_label),
                                    color = textMuted,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                Spacer(Modifier.height(4.dp))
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
                            if (working) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text(stringResource(R.string.wc_sign_approve))
                            }
                        }
                    }
                }
            } else {
                Spacer(Modifier.height(28.dp))
                DalbenoSnowflake(size = 32.dp, animate = false)
            }
        }
    }

    // Asks before pinning addresses the dapp named but the pairing does not cover yet.
    if (connectPrompt.isNotEmpty() && accountChecked && accountRefusal == null && session != null &&
        !expired && !dropped && !rejecting
    ) {
        val toConnect = connectPrompt
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // Nothing is pinned once the request can no longer be answered.
                        if (answerBlock(pending, rejectingState, signingState) != null) return@launch
                        val updated = withContext(Dispatchers.IO) {
                            WcPinFlow.connect(context, pending.topic, toConnect)
                        }
                        // The binding is swapped and accountChecked cleared so the view waits for
                        // a fresh check. recheck++ forces the effect to run even if the new
                        // binding equals the old one.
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
                        refuseNow(
                            pending, session, rejectingState, signingState, accountRefusalState, context,
                            WcPinFlow.Step.Refuse(
                                reason = WcAccountDecision.Reason.CONNECT_DECLINED,
                                message = "",
                                immediate = true,
                            ),
                        )
                    }
                }) {
                    Text(stringResource(R.string.wc_connect_address_decline))
                }
            },
            title = { Text(stringResource(R.string.wc_connect_address_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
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

    if (showUnpairPrompt && session != null) {
        AlertDialog(
            onDismissRequest = { showUnpairPrompt = false; onClose() },
            confirmButton = {
                TextButton(onClick = {
                    showUnpairPrompt = false
                    scope.launch {
                        // A failed unpair is ignored; the screen closes either way.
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
