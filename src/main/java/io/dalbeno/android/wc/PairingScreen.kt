/*
 * Renders the approval screen for an incoming wallet-connect pairing and either accepts it with a
 * fixed permission set or drops it. Wallet state collected from the view model and the
 * address-kind preference keys an effect that re-captures the account to bind on a background
 * thread. That captured binding gates the approve button and supplies the address sent to the FFI
 * accept call. On success, the binding and the returned session are both stored under the session
 * topic before `onApproved` runs. On failure, the message is shown and the buttons re-enable.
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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AddressKindPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.WcPairingPreview
import uniffi.dalbeno_wallet_ffi.wcAcceptPairing
import uniffi.dalbeno_wallet_ffi.wcAcceptPairingWithCode
import uniffi.dalbeno_wallet_ffi.wcDropPairing

/**
 * Pairing approval sheet (Compose).
 *
 * The user can:
 *   - Approve → invokes `wcAcceptPairing` (or `wcAcceptPairingWithCode`
 *     for CLI pairings) with the wallet's FCM token + a fixed
 *     permission set, persists the resulting `WcSession` via `WcStore`
 *     and calls `onApproved`.
 *   - Reject → invokes `wcDropPairing` and calls `onRejected`.
 *
 * Permission set: `["psbt", "msg", "accts"]`.
 */
@Composable
fun PairingScreen(
    vm: OnboardingViewModel,
    preview: WcPairingPreview,
    onApproved: () -> Unit,
    onRejected: () -> Unit,
) {
    // The same context serves the effect, which hands its application context to background work,
    // and the approve handler, which reads the FCM token and writes both stores.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each collected value below is also a key of the effect further down, so a change in any of
    // them triggers a fresh account capture.
    val pendingPhrase by vm.pendingPhrase.collectAsState()
    val activeHwXpubsJson by vm.activeHwXpubsJson.collectAsState()
    val addresses by vm.addresses.collectAsState()
    val network by vm.network.collectAsState()
    val addrKind by AddressKindPref.flow.collectAsState()
    // Re-capture the bound account whenever the wallet state above
    // changes. `binding == null` → no account available to bind.
    var binding by remember { mutableStateOf<WcAccountBinding?>(null) }
    // Stays empty until a capture succeeds. The card only receives it while `binding` is non-null.
    var bindingLabel by remember { mutableStateOf("") }
    // Holds the already-normalised code: at most 6 uppercase letters or digits, enforced in the
    // text field's `onValueChange`.
    var pairingCode by remember { mutableStateOf("") }
    // Holds the message of the last failed approve attempt. It is cleared at the start of every
    // new attempt.
    var error by remember { mutableStateOf<String?>(null) }
    // Disables both buttons while an accept call is in flight. It is reset only on failure, so
    // after success it stays true until the screen goes away.
    var working by remember { mutableStateOf(false) }

    // When any key changes, Compose cancels the running capture and starts a new one, so only the
    // result of the latest wallet state is assigned.
    LaunchedEffect(pendingPhrase, activeHwXpubsJson, addresses, network, addrKind) {
        val app = ctx.applicationContext
        // The capture runs on the IO dispatcher. The assignments that follow run back in the
        // effect's own context, where Compose state can be written.
        val captured = withContext(Dispatchers.IO) {
            WcActiveAccountReader.capture(app, vm)
        }
        binding = captured
        // `describeFull` runs only for a non-null capture. A null capture yields an empty label.
        bindingLabel = captured?.let { WcActiveAccountReader.describeFull(app, it) }.orEmpty()
    }

    // Only the exact mode string "cli" takes the pairing-code path. Every other value uses the
    // plain accept call.
    val isCli = preview.mode == "cli"
    // Because input is capped at 6 characters, this is true only once the code is complete. For
    // example, "AB12C" is false and "AB12C3" is true.
    val pairingCodeOk = pairingCode.length == 6

    // One list drives both the rows shown to the user and the permissions passed to the accept
    // call, so what is displayed always matches what is requested.
    val permissions = listOf("psbt", "msg", "accts")
    val origin = preview.origin ?: "(no origin)"

    // The outer column holds a scrolling, weighted content area on top and the error text and
    // buttons below it. This keeps the buttons on screen however long the content grows.
    Surface(modifier = Modifier.fillMaxSize(), color = canvasDeep) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 32.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // `weight(1f)` gives this column all the height left after the error and button row,
            // and that remaining space is what scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DalbenoSnowflake(size = 72.dp)
                Spacer(Modifier.height(20.dp))
                Text(
                    stringResource(R.string.wc_pair_title),
                    color = frostBright,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(R.string.wc_pair_subtitle),
                    color = textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(24.dp))

                // The origin and topic card. The origin falls back to a placeholder when the
                // preview has none.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(glass, RoundedCornerShape(14.dp))
                        .padding(16.dp),
                ) {
                    Text(
                        stringResource(R.string.wc_pair_origin_label),
                        color = textMuted,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        origin,
                        color = textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                        fontFamily = FontFamily.Monospace,
                    )
                    Spacer(Modifier.height(10.dp))
                    // Show the WC topic so the user can verify the pairing.
                    Text(
                        stringResource(R.string.wc_pair_topic_label),
                        color = textMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Spacer(Modifier.height(2.dp))
                    // Only the first 36 characters of the topic are shown. A shorter topic appears
                    // whole.
                    Text(
                        preview.topic.take(36),
                        color = textMuted,
                        style = MaterialTheme.typography.labelSmall,
                        fontFamily = FontFamily.Monospace,
                    )
                }

                // The card below receives a null label until a capture produces a binding, which
                // is also the state in which approve stays disabled.
                Spacer(Modifier.height(16.dp))

                // ─── Bound account ───
                WcBoundAccountCard(label = bindingLabel.takeIf { binding != null })

                Spacer(Modifier.height(16.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(glassRaised, RoundedCornerShape(14.dp))
                        .padding(16.dp),
                ) {
                    Text(
                        stringResource(R.string.wc_pair_permissions_label),
                        color = textMuted,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Each permission code gets a lock row. Codes without a mapping in
                    // `humanizePermission` are shown as the raw code.
                    permissions.forEach { p ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(vertical = 4.dp),
                        ) {
                            Icon(
                                Icons.Filled.Lock,
                                contentDescription = null,
                                tint = frostBright,
                                modifier = Modifier.size(16.dp),
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                humanizePermission(p),
                                color = textPrimary,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }

                // The code entry appears only in CLI mode, the same mode in which approve also
                // requires a complete code.
                if (isCli) {
                    Spacer(Modifier.height(16.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(glass, RoundedCornerShape(14.dp))
                            .padding(16.dp),
                    ) {
                        Text(
                            stringResource(R.string.wc_pair_code_label),
                            color = textMuted,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            stringResource(R.string.wc_pair_code_hint),
                            color = textMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Spacer(Modifier.height(10.dp))
                        // Input is uppercased, stripped of anything that is not a letter or digit,
                        // then cut to 6 characters. For example, typing "ab-12c3x" becomes
                        // "AB-12C3X", then "AB12C3X", then "AB12C3".
                        OutlinedTextField(
                            value = pairingCode,
                            onValueChange = { v ->
                                pairingCode = v.uppercase().filter { it.isLetterOrDigit() }.take(6)
                            },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = textPrimary,
                                fontSize = 20.sp,
                                fontFamily = FontFamily.Monospace,
                                letterSpacing = 4.sp,
                            ),
                            placeholder = { Text("XXXXXX") },
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Characters,
                            ),
                        )
                    }
                }
            }

            // The error sits outside the scrolling area, so it stays visible next to the buttons
            // even when the content is scrolled.
            if (error != null) {
                Spacer(Modifier.height(12.dp))
                Text(error!!, color = fire, style = MaterialTheme.typography.bodySmall)
            }

            Spacer(Modifier.height(20.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Reject drops the pairing handle right in the click handler and then calls
                // `onRejected`. It is disabled while an accept is in flight.
                OutlinedButton(
                    onClick = {
                        wcDropPairing(preview.handle)
                        onRejected()
                    },
                    enabled = !working,
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 56.dp),
                    shape = RoundedCornerShape(18.dp),
                ) {
                    Text(stringResource(R.string.wc_pair_reject))
                }
                // All three conditions must hold. For example, a non-CLI pairing with a captured
                // binding and no request running is enabled whatever the code field holds. A CLI
                // pairing with "AB12C" stays disabled.
                val approveEnabled = !working && (!isCli || pairingCodeOk) && binding != null
                FilledTonalButton(
                    onClick = {
                        working = true
                        error = null
                        scope.launch {
                            try {
                                // A missing FCM token is sent as an empty string rather than
                                // stopping the pairing.
                                val token = FcmTokenStore.get(ctx) ?: ""
                                // `binding` is re-read when the coroutine runs, since it can
                                // change after the button was enabled. A null value raises the
                                // localised unlock-required message, which the catch block shows.
                                val acct = binding
                                    ?: throw IllegalStateException(ctx.getString(R.string.wc_pair_unlock_required))
                                // The first pinned address of the bound
                                // account is sent as the account id.
                                val accountIds = listOf(acct.pinned[0].address)
                                // CLI pairings also pass the 6-character code. Both branches send
                                // the same handle, token, permissions and single account id.
                                val session = if (isCli) {
                                    wcAcceptPairingWithCode(
                                        handle = preview.handle,
                                        fcmToken = token,
                                        permissions = permissions,
                                        addresses = accountIds,
                                        pairingCode = pairingCode,
                                    )
                                } else {
                                    wcAcceptPairing(
                                        handle = preview.handle,
                                        fcmToken = token,
                                        permissions = permissions,
                                        addresses = accountIds,
                                    )
                                }
                                // Persist the bound account alongside
                                // the session.
                                WcAccountBindingStore.put(ctx, session.topic, acct)
                                // The binding has already been stored under `session.topic` when
                                // the session itself is stored, so the two can be matched by
                                // topic.
                                WcStore.put(ctx, session)
                                // Reached only after both stores were written. Any exception
                                // before this point skips it.
                                onApproved()
                            } catch (e: Throwable) {
                                // Any throwable from the token lookup, the binding check, indexing
                                // the pinned list, the FFI accept call or the stores lands here. A
                                // null message leaves no error text, but `working` still resets so
                                // the user can retry.
                                error = e.message
                                working = false
                            }
                        }
                    },
                    enabled = approveEnabled,
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 56.dp),
                    shape = RoundedCornerShape(18.dp),
                ) {
                    // While a request is running, a small non-glowing snowflake is drawn before
                    // the label as a progress cue.
                    if (working) {
                        DalbenoSnowflake(size = 24.dp, glow = false)
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(stringResource(R.string.wc_pair_approve))
                }
            }
        }
    }
}

/**
 * Maps known permission codes to localised labels. It is composable only because `stringResource`
 * must be called from composition, and any other code is returned unchanged.
 */
@Composable
private fun humanizePermission(p: String): String = when (p) {
    "psbt" -> stringResource(R.string.wc_pair_perm_psbt)
    "msg" -> stringResource(R.string.wc_pair_perm_msg)
    "accts" -> stringResource(R.string.wc_pair_perm_accts)
    else -> p
}
