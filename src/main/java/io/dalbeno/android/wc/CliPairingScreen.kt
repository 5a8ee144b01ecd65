/*
 * Renders an approval screen for an incoming CLI pairing link and hands the user's decision back
 * through onApproved and onRejected. The link string is parsed once for an origin label, a short
 * topic taken from its first path segment, and whether to show the legacy label. A background
 * effect resolves the active wallet account whenever the view model's wallet flows or the
 * address-kind preference emit. Approve is enabled by the attempt gate from the PIN length and
 * that binding. Clicks go to ApproveClickHandler, which gets the state holders themselves so it
 * can read and update the PIN, binding, error and busy flags.
 */
package io.dalbeno.android.wc

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AddressKindPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Approve screen for an inbound CLI pairing link.
 */
@Composable
fun CliPairingScreen(
    vm: OnboardingViewModel,
    uri: String,
    onApproved: () -> Unit,
    onRejected: () -> Unit,
) {
    // Used for the application context in the binding effect and passed to the approve handler.
    val context = LocalContext.current
    // This scope is cancelled when the screen leaves composition, so anything the handler launches
    // in it is cancelled along with the screen.
    val scope = rememberCoroutineScope()

    // PIN entry, typed in by the user from the terminal.
    val pinState = remember(uri) { mutableStateOf("") }
    // The state holder, not just its value, goes to the approve handler so it sees the PIN as it
    // is at tap time; keying on uri gives each new link an empty PIN.
    var pin by pinState
    // Whether the link asks for the legacy-build label in the PIN card.
    val sawLegacyMarker = remember(uri) { CliPairLink.showsLegacyLabel(uri) }
    // Persisted re-entrancy guard for this URI.
    val attempt = remember(uri) { CliPairNavStash.attemptFor(uri) }
    // In-memory busy gate while an approval is running.
    val busyState = remember(uri) { mutableStateOf(false) }
    // Keyed on uri like the PIN, so a new link starts not busy; while busy only Reject is disabled
    // here, and Approve depends on the attempt gate.
    var busy by busyState
    // Not keyed on uri, so unlike the PIN an error message is kept across a change of link until
    // the PIN is next edited.
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    // Only the length is checked here, so any six characters enable Approve.
    val pinValid = pin.length == 6

    // Wallet state that drives the bound-account lookup.
    val pendingPhrase by vm.pendingPhrase.collectAsState()
    val hwXpubs by vm.activeHwXpubsJson.collectAsState()
    val addresses by vm.addresses.collectAsState()
    val network by vm.network.collectAsState()
    // The address-kind preference comes from a shared flow rather than the view model, yet it is
    // still one of the keys that restarts the binding lookup.
    val addressKind by AddressKindPref.flow.collectAsState()
    // Starts null and is only set by the effect below, so Approve stays disabled until the first
    // capture returns a binding.
    val bindingState = remember { mutableStateOf<WcAccountBinding?>(null) }
    var binding by bindingState
    // Holds the text for the current binding, or an empty string; the card chooses what to show
    // from binding being null, not from this label.
    var bindingLabel by remember { mutableStateOf("") }

    // Re-resolve the bound-account binding whenever the wallet state changes.
    LaunchedEffect(pendingPhrase, hwXpubs, addresses, network, addressKind) {
        // Only the application context crosses into the IO call and the label reader, so a capture
        // that is still running does not hold the composition's context.
        val appContext = context.applicationContext
        // The capture makes blocking calls, so it runs on IO. A key change cancels this effect,
        // which stops a stale result from overwriting a newer binding.
        val b = withContext(Dispatchers.IO) { captureActiveAccount(appContext, vm) }
        // Both values are written on the composition's thread after the IO call returns; a null
        // capture clears the label to "" and the card falls back to its unlock-required text.
        binding = b
        bindingLabel = b?.let { WcActiveAccountReader.describeFull(appContext, it) } ?: ""
    }

    // Read outside remember because stringResource is composable; using it as a key below means a
    // changed string recomputes the origin label.
    val fallbackOrigin = stringResource(R.string.wc_pair_origin_fallback)
    // Uri.parse does not validate its input, so a malformed link still yields a Uri whose lookups
    // may come back null or empty.
    val parsed = remember(uri) { Uri.parse(uri) }
    val originLabel = remember(parsed, fallbackOrigin) {
        // The query value comes back decoded; for example "?origin=laptop" gives "laptop", while a
        // missing or blank origin shows the fallback text instead.
        val o = parsed.getQueryParameter("origin")
        if (o.isNullOrBlank()) fallbackOrigin else o
    }
    val peerShort = remember(parsed) {
        val rest = parsed.pathSegments.firstOrNull().orEmpty()
        rest
    }
    // Permission scopes shown to the user.
    val permissions = listOf("psbt", "msg", "accts", "xpub")

    // The outer column splits the screen into the scrolling cards and a button row below them.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = canvasDeep,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 32.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this column all height left over after the buttons, so only the
            // cards scroll and the buttons stay on screen.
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
                    text = stringResource(R.string.cli_pair_wants_to_connect, originLabel),
                    style = MaterialTheme.typography.headlineSmall,
                    color = frostBright,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.cli_pair_subtitle),
                    style = MaterialTheme.typography.bodyMedium,
                    color = textMuted,
                )

                Spacer(Modifier.height(24.dp))

                // Origin and topic preview.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = glass,
                            shape = RoundedCornerShape(14.dp),
                        )
                        .padding(16.dp),
                ) {
                    Text(
                        text = stringResource(R.string.wc_pair_origin_label),
                        style = MaterialTheme.typography.labelMedium,
                        color = textMuted,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = originLabel,
                        style = MaterialTheme.typography.bodyMedium,
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = stringResource(R.string.wc_pair_topic_label),
                        style = MaterialTheme.typography.labelSmall,
                        color = textMuted,
                    )
                    Spacer(Modifier.height(2.dp))
                    // Only the first 36 characters of the topic are shown; a 64-character segment
                    // is cut to 36 and nothing marks the cut.
                    Text(
                        text = peerShort.take(36),
                        style = MaterialTheme.typography.labelSmall,
                        color = textMuted,
                        fontFamily = FontFamily.Monospace,
                    )
                }

                // The card below gets null while no binding exists, which makes it show the
                // unlock-required text instead of the empty label string.
                Spacer(Modifier.height(16.dp))

                // Bound-account summary card.
                WcBoundAccountCard(label = if (binding == null) null else bindingLabel)

                Spacer(Modifier.height(16.dp))

                // Permission scope summary.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = glassRaised,
                            shape = RoundedCornerShape(14.dp),
                        )
                        .padding(16.dp),
                ) {
                    Text(
                        text = stringResource(R.string.wc_pair_permissions_label),
                        style = MaterialTheme.typography.labelMedium,
                        color = textMuted,
                    )
                    Spacer(Modifier.height(8.dp))
                    // The four scope keys are fixed in this screen and do not come from the link;
                    // each is drawn with a lock icon and its readable text.
                    permissions.forEach { p ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(vertical = 4.dp),
                        ) {
                            // A null contentDescription makes the icon decorative, so
                            // accessibility services read only the text beside it.
                            Icon(
                                imageVector = Icons.Filled.Lock,
                                contentDescription = null,
                                tint = frostBright,
                                modifier = Modifier.size(16.dp),
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                text = humanizeCliPermission(p),
                                style = MaterialTheme.typography.bodyMedium,
                                color = textPrimary,
                            )
                        }
                    }
                }

                Spacer(Modifier.height(16.dp))

                // PIN entry card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = glass,
                            shape = RoundedCornerShape(14.dp),
                        )
                        .padding(16.dp),
                ) {
                    // Decided once per uri from CliPairLink, so the label neither appears nor
                    // disappears while the user types.
                    if (sawLegacyMarker) {
                        Text(
                            text = stringResource(R.string.cli_pair_legacy_label),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Text(
                        text = stringResource(R.string.wc_pair_code_label),
                        style = MaterialTheme.typography.labelMedium,
                        color = textMuted,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.wc_pair_code_hint),
                        style = MaterialTheme.typography.labelSmall,
                        color = textMuted,
                    )
                    Spacer(Modifier.height(10.dp))
                    // Input is neither filtered nor capped, so a seventh character leaves pinValid
                    // false and disables Approve again; each edit also clears any shown error.
                    OutlinedTextField(
                        value = pin,
                        onValueChange = {
                            pin = it
                            error = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = textPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 4.sp,
                        ),
                        placeholder = { Text("000000") },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                        ),
                        singleLine = true,
                    )
                }

                // error is a delegated property, so it cannot be smart-cast; the !! below re-reads
                // the value just checked against null.
                if (error != null) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = error!!,
                        style = MaterialTheme.typography.bodySmall,
                        color = fire,
                    )
                }
            }

            Spacer(Modifier.height(20.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Reject calls onRejected directly and touches none of the screen's state; it is
                // disabled only while busy is true.
                OutlinedButton(
                    onClick = { onRejected() },
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 56.dp),
                    shape = RoundedCornerShape(18.dp),
                    enabled = !busy,
                ) { Text("Reject") }
                // The enabled state comes from the attempt gate as well as PIN length and binding.
                // The click handler re-reads the PIN and binding when tapped.
                FilledTonalButton(
                    onClick = ApproveClickHandler(
                        context, attempt, scope, pinState, bindingState, errorState, busyState, onApproved, uri,
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 56.dp),
                    enabled = attempt.canApprove(pinValid, binding != null),
                    shape = RoundedCornerShape(18.dp),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                ) { Text("Approve") }
            }
        }
    }
}

/**
 * Shows the bound-account heading and then either the given label in monospace or the missing text
 * in the fire color when label is null. The default missing text is read from resources in the
 * caller's composition, so callers can replace it.
 */
@Composable
fun WcBoundAccountCard(
    label: String?,
    missing: String = stringResource(R.string.wc_pair_unlock_required),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = glass,
                shape = RoundedCornerShape(14.dp),
            )
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.wc_bound_account_label),
            style = MaterialTheme.typography.labelMedium,
            color = textMuted,
        )
        Spacer(Modifier.height(4.dp))
        if (label != null) {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyMedium,
                color = textPrimary,
                fontFamily = FontFamily.Monospace,
            )
        } else {
            Text(
                text = missing,
                style = MaterialTheme.typography.bodyMedium,
                color = fire,
            )
        }
    }
}

/**
 * Maps the four known scope keys to readable strings and returns any other key unchanged; it is
 * composable only because stringResource must be called from composition.
 */
@Composable
private fun humanizeCliPermission(p: String): String = when (p) {
    "psbt" -> stringResource(R.string.wc_pair_perm_psbt)
    "msg" -> stringResource(R.string.wc_pair_perm_msg)
    "accts" -> stringResource(R.string.wc_pair_perm_accts)
    "xpub" -> stringResource(R.string.wc_pair_perm_xpub)
    else -> p
}
