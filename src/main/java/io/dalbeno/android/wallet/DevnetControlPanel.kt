/*
 * Builds two Compose tool panels: one drives an on-device devnet and the other sends a Testnet4
 * mint. The devnet panel keeps its ready flag, block height, busy flag, status text and FIRE flag
 * in remembered MutableState holders. Each button launches a suspend helper on the composition's
 * coroutine scope and passes those holders down. Blocking FFI calls go through run or runLog,
 * which set busy and a label, run the call on Dispatchers.IO, then write "OK", the returned log
 * lines or an "Error: " message; devnetCreateClone and devnetResetChain then call refresh to
 * reread readiness, height and the FIRE flag. The Testnet4 panel only opens a write sheet for a
 * fixed mint call and shows the resulting transaction text.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.devnetFireCreateNextEpoch
import uniffi.dalbeno_wallet_ffi.devnetReset
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.devnetFireBooted
import uniffi.dalbeno_wallet_ffi.devnetFireBytesBundled
import uniffi.dalbeno_wallet_ffi.devnetFireFeatures
import uniffi.dalbeno_wallet_ffi.devnetHeight
import uniffi.dalbeno_wallet_ffi.devnetIsReady

/** Create the next clone, logging its result, then refresh the devnet status. */
suspend fun devnetCreateClone(
    busy: MutableState<Boolean>, status: MutableState<String>,
    ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>,
) {
    // runLog rather than run, so the status line shows "clone " followed by whatever
    // devnetFireCreateNextEpoch returns instead of a bare "OK"; a thrown error becomes "Error: …"
    // instead.
    devnetControlPanelRunLog(busy, status, "Creating the next clone…") {
        listOf("clone ${devnetFireCreateNextEpoch()}")
    }
    // Runs even when the clone fails, because runLog turns the error into status text instead of
    // rethrowing, so the header always rereads readiness, height and the FIRE flag afterwards.
    devnetControlPanelRefresh(ready, height, fireBooted)
}

/** Reset the devnet chain, then refresh the devnet status. */
suspend fun devnetResetChain(
    busy: MutableState<Boolean>, status: MutableState<String>,
    ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>,
) {
    // devnetReset returns nothing to display, so plain run reports "OK" or "Error: …"; the refresh
    // after it picks up the post-reset height and FIRE state.
    devnetControlPanelRun(busy, status, "Resetting chain…") { devnetReset() }
    devnetControlPanelRefresh(ready, height, fireBooted)
}

/** Confirm-dialog "Reset" action — dismiss the dialog, then reset the chain. */
fun devnetResetAction(
    scope: CoroutineScope, showResetConfirm: MutableState<Boolean>,
    busy: MutableState<Boolean>, status: MutableState<String>,
    ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>,
): () -> Unit = {
    showResetConfirm.value = false
    scope.launch { devnetResetChain(busy, status, ready, height, fireBooted) }
}

/** Confirm-dialog "Cancel" action — just dismiss the dialog. */
fun devnetDismissResetConfirm(showResetConfirm: MutableState<Boolean>): () -> Unit = {
    showResetConfirm.value = false
}

/**
 * Dev-only control panel for the on-device devnet: mine blocks, fund the
 * wallet, faucet DIESEL/frBTC, deploy the AMM, take a snapshot, boot and
 * toggle FIRE features, and reset the chain.
 *
 * Blocking FFI calls run on `Dispatchers.IO` so the UI thread stays
 * responsive; errors are surfaced verbatim in a status line.
 */
@Composable
fun DevnetControlPanel(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Coroutines launched from the buttons run in this scope, which Compose cancels when the panel
    // leaves composition.
    val scope = rememberCoroutineScope()

    // Each value keeps both the MutableState holder and a delegated var: the var is read and
    // written inside this composable, while the holder is passed to the suspend helpers so their
    // writes recompose the panel.
    val readyState = remember { mutableStateOf(false) }
    var ready by readyState
    val heightState = remember { mutableStateOf(0u) }
    var height by heightState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val statusState = remember { mutableStateOf("") }
    var status by statusState
    val showResetConfirmState = remember { mutableStateOf(false) }
    var showResetConfirm by showResetConfirmState
    // FIRE state. `fireBooted` tracks whether a FIRE chain is live;
    // `fireFeatures` lists the FIRE features rendered as per-feature toggle
    // rows. (`fireBundled` records whether this build carries FIRE.)
    val fireBootedState = remember { mutableStateOf(false) }
    var fireBooted by fireBootedState
    // Read once when the panel first composes and never reread; if the FFI call throws, the list
    // is empty and no toggle rows render even after FIRE boots.
    val fireFeatures = remember { runCatching { devnetFireFeatures() }.getOrDefault(emptyList()) }
    // Same one-time read; a failure reads as false, which only changes the boot button's label,
    // not whether it is enabled.
    val fireBundled = remember { runCatching { devnetFireBytesBundled() }.getOrDefault(false) }

    // The devnet's state lives under filesDir/devnet.
    val dataDir = remember(context) {
        // mkdirs creates the directory on first use and its result is ignored; only the path
        // string is handed to the boot action.
        File(context.filesDir, "devnet").apply { mkdirs() }.path
    }

    // Boot on first compose of the panel if needed, then load current status.
    LaunchedEffect(Unit) {
        // The readiness check blocks, so it runs on IO; only when it reports not ready is boot
        // attempted, with "Booting devnet…" and the spinner shown meanwhile.
        if (!withContext(Dispatchers.IO) { devnetReadyCheck() }) {
            run(setBusy = { busy = it }, setStatus = { status = it }, label = "Booting devnet…") {
                DevnetBootAction(dataDir)()
            }
        }
        // Refresh runs whether or not boot succeeded, since run reports failure in status rather
        // than throwing.
        refresh({ ready = it }, { height = it }, { fireBooted = it })
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(glass.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // ── Header / status ──
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Status dot: frostBright once ready, fire while not.
            Box(
                Modifier.size(8.dp).background(if (ready) frostBright else fire, CircleShape)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                if (ready) "Devnet ready" else "Devnet booting…",
                color = textPrimary, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
            // Takes the leftover row width so the block height sits at the right edge.
            Spacer(Modifier.weight(1f))
            Text(
                "Block $height", color = textMuted,
                style = MaterialTheme.typography.labelMedium, fontFamily = dalbenoMono,
            )
        }

        // ── Mine ──
        SectionCaption("Mine blocks")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Three equal-width buttons labelled +1, +10 and +100; the chosen count reaches the
            // helper as the UInt n.
            listOf(1u, 10u, 100u).forEach { n ->
                MineButton("+$n", !busy, Modifier.weight(1f)) {
                    // The helper gets the same five holders that the header and status line read
                    // from.
                    scope.launch { devnetMineAndRefresh(busyState, statusState, readyState, heightState, fireBootedState, n) }
                }
            }
        }

        // ── Funding ──
        SectionCaption("Fund")
        // Like every action button here, disabled while busy is true.
        ActionButton("Fund wallet · 50 BTC", !busy) {
            scope.launch { fundWalletAndRefresh(busyState, statusState, readyState, heightState, fireBootedState) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            ActionButton("Faucet DIESEL", !busy, Modifier.weight(1f)) {
                scope.launch { mintDieselAndRefresh(busyState, statusState, readyState, heightState, fireBootedState) }
            }
            ActionButton("Faucet frBTC", !busy, Modifier.weight(1f)) {
                scope.launch { mintFrbtcAndRefresh(busyState, statusState, readyState, heightState, fireBootedState) }
            }
        }

        // ── Deploy / snapshot ──
        SectionCaption("Protocol")
        ActionButton("Deploy AMM + seed pool", !busy) {
            scope.launch { devnetDeployAmm(busyState, statusState, readyState, heightState, fireBootedState) }
        }
        ActionButton("Snapshot now", !busy) {
            // Only busy and status are passed, so the header's readiness, height and FIRE flag are
            // not reread after a snapshot.
            scope.launch { devnetSnapshot(busyState, statusState) }
        }

        // ── FIRE: one deploy placing every feature ──
        // Until FIRE is booted a single boot button is shown (enabled once the
        // devnet is ready); afterwards a toggle row appears for each FIRE
        // feature, plus the next-epoch clone action.
        SectionCaption(if (fireBooted) "FIRE (one deploy) · booted" else "FIRE (one deploy)")
        if (fireBooted) {
            // One row per name in fireFeatures; an empty list leaves only the clone button under
            // the caption.
            fireFeatures.forEach { feature ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        feature, modifier = Modifier.weight(1f),
                        color = textPrimary, style = MaterialTheme.typography.labelMedium, fontFamily = dalbenoMono,
                    )
                    // A fixed 64.dp width keeps the On and Off columns aligned across rows while
                    // the feature name takes the rest.
                    MineButton("On", !busy, Modifier.width(64.dp)) {
                        // The chosen value is written to DevnetSelectionStore on the click itself,
                        // before the coroutine that flips the feature starts.
                        DevnetSelectionStore(context).set(feature, true)
                        scope.launch { devnetFireFlipOn(feature, busyState, statusState, readyState, heightState, fireBootedState) }
                    }
                    MineButton("Off", !busy, Modifier.width(64.dp)) {
                        DevnetSelectionStore(context).set(feature, false)
                        scope.launch { devnetFireFlipOff(feature, busyState, statusState, readyState, heightState, fireBootedState) }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                ActionButton("Next epoch clone", !busy, Modifier.weight(1f)) {
                    scope.launch { devnetCreateClone(busyState, statusState, readyState, heightState, fireBootedState) }
                }
            }
        } else {
            // Needs both !busy and ready; fireBundled only picks the label, so the button stays
            // clickable even when it reads false.
            ActionButton(if (fireBundled) "Boot FIRE (one deploy)" else "Boot FIRE (needs a devnet-fire build)", !busy && ready) {
                scope.launch { devnetBootFire(busyState, statusState, readyState, heightState, fireBootedState) }
            }
        }

        // ── Reset ──
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(glass)
                .border(1.dp, fire.copy(alpha = 0.5f), RoundedCornerShape(10.dp))
                .clickable(enabled = !busy) { showResetConfirm = true }
                .alpha(if (busy) 0.5f else 1f)
                .padding(vertical = 11.dp),
            contentAlignment = Alignment.Center,
        ) {
            // This box only opens the confirm dialog; the reset itself runs from the dialog's
            // Reset button through devnetResetAction.
            Text("Reset Chain", color = fire, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
        }

        // ── Status line ──
        if (busy) {
            // While busy, status holds the running operation's label and a small spinner sits
            // beside it.
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = frostBright,
                )
                Spacer(Modifier.width(8.dp))
                Text(status, color = textMuted, style = MaterialTheme.typography.labelSmall)
            }
        } else if (status.isNotEmpty()) {
            // Once idle, text starting with "Error" is drawn in fire, matching the "Error: "
            // prefix that run and runLog write on failure; "OK" and log lines stay textMuted.
            Text(
                status,
                color = if (status.startsWith("Error")) fire else textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }

    // Shown after the Column whenever showResetConfirm is true; dismissing by back press or an
    // outside tap only clears the flag, just as Cancel does.
    if (showResetConfirm) {
        AlertDialog(
            onDismissRequest = { showResetConfirm = false },
            title = { Text("Reset devnet chain?") },
            text = {
                Text("This reverts the on-device chain to its post-snapshot state — wallet balances and any custom deploys since then are lost.")
            },
            confirmButton = {
                TextButton(onClick = devnetResetAction(scope, showResetConfirmState, busyState, statusState, readyState, heightState, fireBootedState)) { Text("Reset", color = fire) }
            },
            dismissButton = {
                TextButton(onClick = devnetDismissResetConfirm(showResetConfirmState)) { Text("Cancel", color = textPrimary) }
            },
        )
    }
}

private suspend fun refresh(
    setReady: (Boolean) -> Unit,
    setHeight: (UInt) -> Unit,
    setFireBooted: (Boolean) -> Unit,
) {
    // Both reads share one IO hop but fail independently: if devnetHeight throws while
    // devnetIsReady returns true, the header shows ready at Block 0.
    val (isReady, h) = withContext(Dispatchers.IO) {
        runCatching { devnetIsReady() }.getOrDefault(false) to
            runCatching { devnetHeight() }.getOrDefault(0u)
    }
    // The setters run after withContext returns, back on the caller's context rather than on the
    // IO thread.
    setReady(isReady)
    setHeight(h)
    // The FIRE flag is only queried on a ready chain.
    if (isReady) {
        setFireBooted(withContext(Dispatchers.IO) { runCatching { devnetFireBooted() }.getOrDefault(false) })
    } else {
        // A not-ready chain forces the FIRE flag off, which swaps the toggle rows back to the
        // single boot button.
        setFireBooted(false)
    }
}

/**
 * Testnet4 public-chain tools. Hosts the mint-DIESEL write flow; the write
 * action opens an [AlkaneWriteSheet] that previews and signs the transaction.
 */
@Composable
fun Testnet4ControlPanel(
    addresses: Addresses?,
    getPhrase: () -> String,
    modifier: Modifier = Modifier,
) {
    // The address kind comes from AddressKindPref's current value; orEmpty turns a null resolved
    // address into an empty string, which keeps the mint button disabled.
    val fromKind = AddressKindPref.flow.value
    val fromAddress = fromKind.resolveAddress(addresses).orEmpty()
    var writeOpen by remember { mutableStateOf(false) }
    var status by remember { mutableStateOf("") }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(glass.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionCaption(stringResource(R.string.testnet4_tools_title))
        // The mint writes to alkane 2:0 with opcode 77; the panel only opens
        // the write sheet, which shows the effect before anything is signed.
        ActionButton(
            label = stringResource(R.string.testnet4_mint_diesel),
            enabled = fromAddress.isNotEmpty(),
            onClick = { writeOpen = true },
        )
        Text(
            stringResource(R.string.testnet4_mint_diesel_hint),
            color = textMuted, style = MaterialTheme.typography.labelSmall,
        )
        // Empty until a mint succeeds; afterwards it holds the sent message formatted with the
        // txid.
        if (status.isNotEmpty()) {
            Text(status, color = textPrimary, style = MaterialTheme.typography.labelSmall, fontFamily = dalbenoMono)
        }
    }

    if (writeOpen) {
        // Resolved here because stringResource is composable and the success callback is not; the
        // callback fills the string's placeholder with the txid.
        val minted = stringResource(R.string.testnet4_mint_diesel_sent)
        // The last two arguments are callbacks: the first only closes the sheet, the second closes
        // it and records the txid in status; the subaccount is read from SubaccountStore when the
        // sheet composes.
        AlkaneWriteSheet(
            FfiNetwork.TESTNET4,
            "2:0",
            77UL,
            stringResource(R.string.testnet4_mint_diesel_desc),
            emptyList(),
            fromAddress,
            fromKind.toFfi(),
            SubaccountStore.flow.value.toUInt(),
            getPhrase,
            { writeOpen = false },
            { txid ->
                writeOpen = false
                status = minted.format(txid)
            },
        )
    }
}

/** Run a non-returning FFI call off the UI thread, surfacing Error(reason). */
private suspend fun run(
    setBusy: (Boolean) -> Unit,
    setStatus: (String) -> Unit,
    label: String,
    op: () -> Unit,
) {
    // Busy and the label are set before switching threads so the spinner and text appear at once.
    setBusy(true)
    setStatus(label)
    // runCatching turns any throwable into status text, so callers never see an exception; a
    // failure with no message, such as a bare IllegalStateException, shows "Error:
    // IllegalStateException".
    val result = withContext(Dispatchers.IO) {
        runCatching { op() }.fold(
            onSuccess = { "OK" },
            onFailure = { e -> "Error: ${e.message ?: e::class.java.simpleName}" },
        )
    }
    // Status is written before busy clears, so the final result is already in place when the
    // spinner row disappears.
    setStatus(result)
    setBusy(false)
}

/** [run] writing into the panel's state holders; the extracted panel actions call this. */
internal suspend fun devnetControlPanelRun(busy: MutableState<Boolean>, status: MutableState<String>, label: String, op: () -> Unit) =
    run({ busy.value = it }, { status.value = it }, label, op)

/** [runLog] writing into the panel's state holders. */
internal suspend fun devnetControlPanelRunLog(busy: MutableState<Boolean>, status: MutableState<String>, label: String, op: () -> List<String>) =
    runLog({ busy.value = it }, { status.value = it }, label, op)

/** [refresh] writing into the panel's state holders. */
internal suspend fun devnetControlPanelRefresh(ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>) =
    refresh({ ready.value = it }, { height.value = it }, { fireBooted.value = it })

/** Like [run], but shows the op's returned log lines as the status. */
private suspend fun runLog(
    setBusy: (Boolean) -> Unit,
    setStatus: (String) -> Unit,
    label: String,
    op: () -> List<String>,
) {
    setBusy(true)
    setStatus(label)
    // Lines are joined with newlines: listOf("a", "b") shows as two lines, and an empty list shows
    // "OK".
    val result = withContext(Dispatchers.IO) {
        runCatching { op() }.fold(
            onSuccess = { lines -> lines.joinToString("\n").ifEmpty { "OK" } },
            onFailure = { e -> "Error: ${e.message ?: e::class.java.simpleName}" },
        )
    }
    setStatus(result)
    setBusy(false)
}

// ── small flat builders ──

@Composable
private fun SectionCaption(text: String) {
    Text(text, color = textMuted, style = MaterialTheme.typography.labelSmall)
}

/**
 * Full-width filled button; the caller's modifier comes first, so a Row weight passed in bounds
 * the width that fillMaxWidth then fills.
 */
@Composable
private fun ActionButton(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(frostBright)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f)
            .padding(vertical = 11.dp),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines = 1 keeps long labels, like the FIRE boot label, on a single line so the
        // buttons keep the same height.
        Text(label, color = canvasDeep, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium, maxLines = 1)
    }
}

/**
 * Glass-backed variant without fillMaxWidth, so its width comes only from the caller: a Row weight
 * for the mine buttons, 64.dp for the FIRE toggles.
 */
@Composable
private fun MineButton(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(glass)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
    }
}
