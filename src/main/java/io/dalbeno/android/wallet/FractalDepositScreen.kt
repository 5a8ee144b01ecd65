/*
 * Registers a Fractal deposit gateway for the draft's recipient, keeps the screen's state in a
 * reducer-driven DepositUi, and renders it as a column of blocks. Every state change goes through
 * send, which feeds DepositEvents to FractalDepositState.reduce; effects raise Opened, register
 * results, retries and account changes. On mainnet a successful registration is also saved as a
 * FractalTrack in FractalTrackStore, and its id makes this screen the store poller's focus and
 * triggers one immediate poll. While a gateway exists and the screen is at least STARTED, a loop
 * refreshes the live status and clock used by the QR block. The private composables below only lay
 * out cards, rows, buttons and links from the values passed in.
 */
package io.dalbeno.android.wallet

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.security.setClipboardAutoWipe
import io.dalbeno.android.ui.QrCode
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import io.dalbeno.android.wallet.fractal.DepositBlock
import io.dalbeno.android.wallet.fractal.DepositEvent
import io.dalbeno.android.wallet.fractal.DepositRowUi
import io.dalbeno.android.wallet.fractal.DepositUi
import io.dalbeno.android.wallet.fractal.FractalDepositState
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalLinks
import io.dalbeno.android.wallet.fractal.FractalNetworkBadge
import io.dalbeno.android.wallet.fractal.FractalOpening
import io.dalbeno.android.wallet.fractal.FractalRecipient
import io.dalbeno.android.wallet.fractal.FractalRecordProgress
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import io.dalbeno.android.wallet.fractal.FractalTrack
import io.dalbeno.android.wallet.fractal.FractalTrackStore
import io.dalbeno.android.wallet.fractal.OwnAddress
import io.dalbeno.android.wallet.fractal.PollReason
import io.dalbeno.android.wallet.fractal.SupportLine
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FractalGatewayFfi
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalDepositQuote
import uniffi.dalbeno_wallet_ffi.fractalGatewayStatus
import uniffi.dalbeno_wallet_ffi.fractalRegisterGateway

/**
 * Shows one deposit draft. The network decides whether a track record is kept, own lists the
 * wallet's addresses for labelling, onBack leaves the screen, and onTrack opens a track by its id.
 */
@Composable
fun FractalDepositScreen(
    draft: FractalDraft.Deposit,
    network: FfiNetwork,
    own: List<OwnAddress>,
    onBack: () -> Unit,
    onTrack: (String) -> Unit,
) {
    val context = LocalContext.current
    // Created once per composition and shared with the poll, record and dormant-check code below.
    val store = remember { FractalTrackStore.get(context) }
    // The opening the draft was made with; live account changes are raised as events below.
    val opening = draft.opening

    // The single DepositUi for this screen; only send writes it, and each write replaces the value
    // so the blocks recompose.
    val ui = remember { mutableStateOf(FractalDepositState.initial()) }
    // Bumping this re-keys the register effect, retrying it.
    val attempt = remember { mutableIntStateOf(0) }
    // Stays null until a mainnet record is stored; the focus and immediate-poll effects are keyed
    // on it, so nothing reaches the poller before then.
    val trackId = remember { mutableStateOf<String?>(null) }

    // ── register: once per attempt ───────────────────────────────────────────────────────

    LaunchedEffect(Unit) { send(ui, DepositEvent.Opened) }

    // Runs at first composition with attempt 0, then again on every bump; Compose cancels a
    // register still in flight before starting the next one.
    LaunchedEffect(attempt.intValue) {
        val recipient = draft.recipient
        val gateway = try {
            // Only the recipient is supplied; the five optional arguments are all null.
            fractalRegisterGateway(recipient, null, null, null, null, null)
        } catch (cancelled: CancellationException) {
            // Rethrown so that leaving the screen or a retry, which both cancel this coroutine, is
            // not reduced as RegisterErr.
            throw cancelled
        } catch (error: Throwable) {
            // Only the error's type is logged.
            Log.w(TAG, "register failed: ${error.javaClass.simpleName}")
            // The event carries the message, or the class's simple name when the message is null,
            // so the reducer always receives text.
            send(ui, DepositEvent.RegisterErr(error.message ?: error.javaClass.simpleName))
            return@LaunchedEffect
        }
        // Reduced before the record check, so the check below compares against the state that
        // already includes this gateway; a later retry that replaced it makes the check fail.
        send(ui, DepositEvent.RegisterOk(gateway, recipient))

        // Record rule: mainnet only, and only while the registered gateway is still the
        // current one. Writing upsertIfAbsent keeps an existing record.
        if (network == FfiNetwork.MAINNET && currentUi(ui).gateway == gateway) {
            // Any failure while producing or parsing the record is only logged, and the registered
            // gateway stays on screen without a track.
            runCatching {
                // trackNewDeposit returns JSON text on the Default dispatcher; it is parsed into a
                // FractalTrack back on the effect's context.
                val trackJson = withContext(Dispatchers.Default) { trackNewDeposit(gateway, ui) }
                FractalTrack(JSONObject(trackJson))
            }
                .onFailure { error -> Log.w(TAG, "record not created: ${error.javaClass.simpleName}") }
                .onSuccess { track -> trackId.value = store.upsertIfAbsent(opening.walletId, track) }
        }
    }

    // ── register the screen as the poller's focus ────────────────────────────────────────

    DisposableEffect(trackId.value) {
        // Captured so that dispose compares against the id this effect set, not a newer one from a
        // later key.
        val id = trackId.value
        // A null id leaves whatever focus another screen set untouched.
        if (id != null) store.focusedId.value = id
        onDispose {
            // Hand the focus back if it still points at this screen's track.
            if (id != null && store.focusedId.value == id) store.focusedId.value = null
        }
    }

    // And one immediate out-of-band poll when this screen gets a track to show.
    LaunchedEffect(trackId.value) {
        // Does nothing until a record exists; each new track id triggers exactly one ScreenOpen
        // poll stamped with the current seconds.
        val id = trackId.value ?: return@LaunchedEffect
        store.pollNow(PollReason.ScreenOpen(id), nowUnix())
    }

    // ── status poll while a gateway is registered and the screen is started ──────────────

    val currentGateway = currentUi(ui).gateway
    // The host's lifecycle, used to pause the status loop while the screen is not visible.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // Latest gateway status written by the poll loop; null until the first result arrives.
    val liveStatus = remember { mutableStateOf<FractalGatewayStatusFfi?>(null) }
    // Seconds clock handed to the progress view as now; seeded with the current time so the first
    // frame has a value.
    val tickUnix = remember { mutableLongStateOf(nowUnix()) }

    // Keyed on the gateway, so a new registration cancels the old loop and starts one for the new
    // gateway; with no gateway no loop runs.
    LaunchedEffect(currentGateway) {
        val gateway = currentGateway ?: return@LaunchedEffect
        // repeatOnLifecycle cancels the loop below STARTED and re-launches it on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The loop receives the shared states it writes: live status, the DepositUi for
            // reduced events, and the tick clock.
            pollDepositStatus(gateway, liveStatus, ui, tickUnix)
        }
    }

    // ── re-derive the opening when the address kind or subaccount changes ────────────────

    val savedKind = AddressKindPref.flow.collectAsState()
    // Both preferences are collected as state so a change recomposes the screen and re-keys the
    // effect below.
    val activeSubaccount = SubaccountStore.flow.collectAsState()
    val currentKind = savedKind.value
    val currentSub = activeSubaccount.value
    // Runs once at first composition as well; when nothing differs from the draft's opening no
    // event is raised.
    LaunchedEffect(currentKind, currentSub) {
        // Keeps the draft's wallet id and takes the kind and subaccount as they are now. Example:
        // draft subaccount 0 and active subaccount 2 give an opening that differs, so
        // ActiveAccountChanged is sent.
        val next = FractalOpening(
            opening.walletId,
            savedKind.value.toFfi(),
            activeSubaccount.value.toUInt(),
        )
        // Only a real change is raised.
        if (next != opening) {
            // Compared against the draft's opening each time, so switching back to the original
            // kind and subaccount raises nothing.
            send(ui, DepositEvent.ActiveAccountChanged(next))
        }
    }

    val tracks = store.tracks.collectAsState()
    // Null when no record was made or the store no longer holds a track with that id; the QR and
    // dormant blocks then fall back to their plain forms.
    val displayedTrack = trackId.value?.let { id -> tracks.value.firstOrNull { it.id == id } }

    // ── one composable per block ─────────────────────────────────────────────────────────

    val screen = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
    // Scrolls vertically with 12 dp between the blocks.
    Column(modifier = screen, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Sends the event and retries the register effect.
        val again: (DepositEvent) -> Unit = remember {
            { e ->
                send(ui, e)
                // The increment re-keys the register effect, so every event passed here also
                // starts a fresh registration after the reducer has seen it.
                attempt.intValue = attempt.intValue + 1
            }
        }
        // The reducer's state decides which blocks appear and in what order; each block gets the
        // same snapshot of inputs.
        FractalDepositState.blocks(currentUi(ui)).forEach { block ->
            DepositBlockContent(
                block,
                currentUi(ui),
                draft,
                own,
                displayedTrack,
                store,
                liveStatus.value,
                tickUnix.longValue,
                onBack,
                onTrack,
                again,
            )
        }
    }
}

/**
 * Reads the DepositUi at call time, so code inside effects sees the value written by the latest
 * send.
 */
internal fun currentUi(state: MutableState<DepositUi>) = state.value

/**
 * Reduces one event against the current state and stores the result; events sent in sequence are
 * applied in that order.
 */
internal fun send(state: MutableState<DepositUi>, event: DepositEvent) {
    state.value = FractalDepositState.reduce(currentUi(state), event)
}

private const val STATUS_POLL_MS = 15_000L

/**
 * Log tag for register and record failures.
 */
private const val TAG = "FractalDeposit"

/** Current Unix time in seconds. */
internal fun nowUnix() = System.currentTimeMillis() / 1000

/** Addresses are shown with tabular figures. */
private val AddressDigits = TextStyle(fontFamily = dalbenoSans, fontFeatureSettings = "tnum")

// Chooses and lays out the body shown for each deposit block.
@Composable
private fun DepositBlockContent(
    block: DepositBlock,
    ui: DepositUi,
    deposit: FractalDraft.Deposit,
    ownAddresses: List<OwnAddress>,
    track: FractalTrack?,
    store: FractalTrackStore,
    live: FractalGatewayStatusFfi?,
    now: Long,
    onBack: () -> Unit,
    onTrack: (String) -> Unit,
    again: (DepositEvent) -> Unit,
) {
    val gateway = ui.gateway // `gateway` binds the generated FFI handle
    // Each block maps to one body; ADDRESS and any block not listed draw nothing.
    when (block) {
                // ── title row with back button ──
                DepositBlock.TITLE -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Back only calls onBack; leaving the composition cancels running effects
                        // and releases the poller focus.
                        IconButton(onClick = onBack) { BackIcon() }
                        Spacer(Modifier.width(4.dp))
                        Text(
                            stringResource(R.string.fractal_deposit_title),
                            color = textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }

                // ── persistent warning ──
                DepositBlock.WARNING -> {
                    Row(verticalAlignment = Alignment.Top) {
                        // Decorative icon, so it has no content description; the two texts carry
                        // the meaning.
                        Icon(
                            Icons.Filled.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = amber,
                        )
                        Spacer(Modifier.width(8.dp))
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(
                                stringResource(R.string.fractal_warning_send_only_fb),
                                color = amber,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp,
                            )
                            Text(
                                stringResource(R.string.fractal_warning_btc_lost),
                                color = amber,
                                fontSize = 13.sp,
                                lineHeight = 17.sp,
                            )
                        }
                    }
                }

                // ── registering ──
                DepositBlock.REGISTERING -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A small spinner shown while the reducer reports registration in
                        // progress.
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = frostBright,
                            strokeWidth = 2.dp,
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            stringResource(R.string.fractal_deposit_registering),
                            color = textMuted,
                            fontSize = 14.sp,
                        )
                    }
                }

                // ── failed + retry ──
                DepositBlock.FAILED -> {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Text(
                            stringResource(R.string.fractal_deposit_register_failed),
                            color = textPrimary,
                            fontSize = 14.sp,
                        )
                        // Retry goes through again, so the reducer sees the Retry event and the
                        // register effect runs once more.
                        SecondaryButton(
                            stringResource(R.string.fractal_retry),
                            { again(DepositEvent.Retry) },
                        )
                    }
                }

                // ── view banners, always with a new-address action ──
                DepositBlock.BANNER -> {
                    GlassCard {
                        // With no view yet, the "not_registered" banner key is used for both title
                        // and body lookups.
                        val banner = ui.view?.banner ?: "not_registered"
                        Row(verticalAlignment = Alignment.Top) {
                            Icon(
                                Icons.Filled.Warning,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = amber,
                            )
                            Spacer(Modifier.width(8.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(
                                    stringResource(FractalDepositState.bannerTitle(banner)),
                                    color = textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Text(
                                    stringResource(FractalDepositState.bannerBody(banner)),
                                    color = textMuted,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                        // The handler is built from again, the same send-and-retry lambda used by
                        // the failed block.
                        SecondaryButton(
                            stringResource(R.string.fractal_get_new_address),
                            GetNewAddressAction(again),
                        )
                    }
                }

                // ── the deposit address ──
                DepositBlock.QR -> {
                    // Without a gateway the block is empty. A record at stage 1 or above gets the
                    // compact card plus progress; a missing record or one at stage 0 gets the full
                    // QR card.
                    gateway?.let { g ->
                        if (track != null && track.stage >= 1) {
                            // Returning deposit: compact address card + tracker progress.
                            CompactAddressCard(g.address, onOpen = { onTrack(track.id) })
                            // Live status is passed only when the record's deposit address is this
                            // gateway's address; otherwise the progress view gets null rather than
                            // another gateway's status.
                            FractalRecordProgress(
                                track,
                                ownAddresses,
                                if (g.address == track.depositAddress) live else null,
                                now,
                                store,
                            )
                        } else {
                            // Full card with QR code, grouped address and copy action.
                            AddressCard(g.address)
                        }
                    }
                }

                // (The QR block renders the address card.)
                DepositBlock.ADDRESS -> Unit

                // ── gateway details ──
                DepositBlock.DETAILS -> {
                    // Details needs the gateway for its minimum and sweep fee, so nothing is drawn
                    // before registration.
                    gateway?.let { g -> Details(ui, g, deposit, ownAddresses) }
                }

                // ── status-source outage notice ──
                DepositBlock.STATUS_UNAVAILABLE -> {
                    Text(
                        stringResource(R.string.fractal_status_unavailable),
                        color = textMuted,
                        fontSize = 13.sp,
                    )
                }

                // ── deposit rows from the current view ──
                DepositBlock.DEPOSITS -> {
                    val v = ui.view
                    // A missing view is treated as no rows, which shows the empty-state text.
                    Deposits(v?.rows ?: emptyList())
                }

                // ── dormant track: notice + a manual check-again action ──
                DepositBlock.DORMANT -> {
                    // Drawn only when this screen has a record and that record is flagged dormant.
                    if (track != null && track.dormant) {
                        // The scope belongs to this branch's composition, so a check still running
                        // is cancelled when the dormant block disappears.
                        val scope = rememberCoroutineScope()
                        // The id is copied so the launched check uses the record shown when it was
                        // tapped.
                        val rid = track.id
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(
                                stringResource(R.string.fractal_dormant),
                                color = textMuted,
                                fontSize = 13.sp,
                            )
                            // Each tap launches a separate checkAgainPoll for this record; taps
                            // are not de-duplicated here.
                            TextLink(
                                stringResource(R.string.fractal_check_again),
                            ) { scope.launch { checkAgainPoll(store, rid) } }
                        }
                    }
                }

                // ── UniSat — shown only when a link is available ──
                DepositBlock.UNISAT ->
                    FractalDepositState.unisatUrl(
                        FractalLinks.guideUrl
                    )
                        ?.let { unisatUrl ->
                            val uriHandler = LocalUriHandler.current
                            // Reached only when unisatUrl yields a link for the guide URL; a null
                            // result hides the whole row.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    stringResource(R.string.fractal_unisat_prompt),
                                    color = textMuted,
                                    fontSize = 13.sp,
                                )
                                Spacer(Modifier.width(6.dp))
                                // A failure to open the link, for example with no app to handle
                                // it, is swallowed and the screen stays as it is.
                                TextLink(
                                    stringResource(R.string.fractal_unisat_link),
                                ) { runCatching { uriHandler.openUri(unisatUrl) } }
                            }
                        }

                // Remaining blocks render nothing here.
                else -> Unit
            }
}

@Composable
private fun GlassCard(content: @Composable ColumnScope.() -> Unit) {
    // The shared card look: shadow, clip to the rounded shape, glass fill, top highlight, then
    // inner padding with 12 dp between children.
    val shape = RoundedCornerShape(cardRadius)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

@Composable
private fun SecondaryButton(label: String, onClick: () -> Unit) {
    // Clipped before clickable so the touch ripple stays inside the rounded shape.
    val shape = RoundedCornerShape(buttonRadius)
    Box(
        modifier = Modifier
            .shadow(2.dp, shape)
            .clip(shape)
            .background(glassRaised)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun TextLink(label: String, onClick: () -> Unit) {
    // No horizontal padding keeps the link aligned with the surrounding text; the small vertical
    // padding and rounded clip shape the pressed area.
    Text(
        label,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 2.dp),
        color = frost,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun rememberCopy(address: String): () -> Unit {
    // The toast text is resolved here during composition, since stringResource cannot be called
    // inside the returned click lambda.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val msg = stringResource(R.string.fractal_address_copied)
    return {
        // The same text is used as the clipboard label, and sensitive = false marks the address as
        // non-sensitive content.
        setClipboardAutoWipe(ctx, msg, address, scope, sensitive = false)
        // Confirms the copy with the same text used as the clipboard label.
        ToastHub.show(msg)
    }
}

@Composable
private fun AddressCard(address: String) {
    // The copy action is remembered per composition for this address.
    val copy = rememberCopy(address)
    GlassCard {
        // QR on white
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The code sits on white with 12 dp padding inside a rounded, shadowed frame, whatever
            // the card colour behind it.
            Box(
                Modifier
                    .shadow(6.dp, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(12.dp)
            ) {
                QrCode(address, size = 200.dp)
            }
        }
        // grouped address + network badge
        Row(verticalAlignment = Alignment.Top) {
            // Grouped text in tabular figures keeps the address columns aligned across lines.
            val text = FractalRecipient.grouped(address)
            Text(
                text = text,
                style = AddressDigits,
                color = textPrimary,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        }
        // Copies the full, ungrouped address.
        SecondaryButton(label = stringResource(R.string.fractal_copy_address), onClick = copy)
        Text(
            stringResource(R.string.fractal_valid_now),
            fontSize = 12.sp, lineHeight = 16.sp, color = textMuted,
        )
    }
}

@Composable
private fun CompactAddressCard(address: String, onOpen: () -> Unit) {
    val copy = rememberCopy(address)
    val shape = RoundedCornerShape(cardRadius)
    // Tapping anywhere on the card opens the track through onOpen; the copy button inside handles
    // its own taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape, clip = false)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .clickable(onClick = onOpen)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Only a shortened form of the address is shown; copy still uses the full address.
            Text(
                FractalRecipient.short(address),
                color = textPrimary,
                fontSize = 14.sp,
                style = AddressDigits,
            )
            Text(
                stringResource(R.string.fractal_compact_address_caption),
                color = textMuted,
                fontSize = 12.sp,
            )
        }
        Spacer(Modifier.width(8.dp))
        SecondaryButton(stringResource(R.string.fractal_copy), copy)
    }
}

@Composable
private fun Details(
    ui: DepositUi,
    gw: FractalGatewayFfi,
    draft: FractalDraft.Deposit,
    own: List<OwnAddress>,
) {
    // Quote the entered amount, or the gateway minimum when nothing has been entered yet.
    val amountSats = if (draft.amountSats > 0L) draft.amountSats else gw.minDepositSats.toLong()
    // Recomputed only when the gateway or the quoted amount changes.
    val quote = remember(gw, amountSats) {
        // Any quote failure becomes null, which hides the fees row.
        runCatching { fractalDepositQuote(amountSats.toULong(), gw.sweepFee) }.getOrNull()
    }

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        DetailRow(
            stringResource(R.string.fractal_minimum_label),
            stringResource(R.string.fractal_amount_fb_fmt, FractalSwapForm.fbText(gw.minDepositSats)),
        )
        // The minimum row is always shown; fees appear only with a valid quote, giving the sweep
        // fee and the mint fee in sats.
        if (quote != null) {
            DetailRow(
                stringResource(R.string.fractal_fees_label),
                stringResource(
                    R.string.fractal_deposit_fees_fmt,
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.sweepFee.toULong())),
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.mintFee)),
                ),
            )
        }
        // A null line, as decided by the reducer state and own addresses, means no destination row
        // is shown.
        val line = FractalDepositState.recipientLine(ui, own)
        if (line != null) {
            val (labelRes, address) = line
            val grouped = FractalRecipient.grouped(address)
            // Matched without regard to case, so an address that differs only in letter case still
            // counts as one of the wallet's own.
            val owned = own.firstOrNull { it.address.equals(address, ignoreCase = true) }
            // An own address is formatted with its kind label and the grouped address; any other
            // address with the grouped address alone.
            val value = if (owned != null) {
                stringResource(labelRes, stringResource(FractalRecipient.kindLabel(owned.kind)), grouped)
            } else {
                stringResource(labelRes, grouped)
            }
            DetailRow(stringResource(R.string.fractal_frfb_goes_to), value)
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String) {
    Row(verticalAlignment = Alignment.Top) {
        // The fixed 96 dp label width lines up every value column in the details.
        Text(
            label,
            color = textFaded,
            fontSize = 13.sp,
            modifier = Modifier.width(96.dp),
        )
        Text(
            value,
            color = textPrimary,
            fontSize = 13.sp,
            lineHeight = 18.sp,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun Deposits(list: List<DepositRowUi>) {
    val uriHandler = LocalUriHandler.current
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            stringResource(R.string.fractal_deposits_header),
            color = textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The header stays visible; with no rows only the empty text follows it.
        if (list.isEmpty()) {
            Text(
                stringResource(R.string.fractal_deposits_empty),
                color = textMuted,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
        }
        list.forEach { row ->
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Each row's copy key selects its title resource.
                val titleRes = FractalDepositState.rowTitle(row.copyKey)
                // Unknown stages show the raw status (or stage kind) in the title
                val base = if (titleRes == R.string.fractal_row_unknown_fmt) {
                    // The unknown-stage title is filled with the row's status, or with its stage
                    // kind when status is null.
                    stringResource(titleRes, row.status ?: row.stageKind)
                } else {
                    stringResource(titleRes)
                }
                // The title combines the row's value in FB with the stage text.
                Text(
                    stringResource(R.string.fractal_row_title_fmt, FractalSwapForm.fbText(row.valueSats), base),
                    color = textPrimary,
                    fontSize = 14.sp,
                )
                // Skipped when the row has no detail key or the key maps to no resource.
                row.detailKey?.let { FractalDepositState.rowDetail(it) }?.let { detailRes ->
                    Text(stringResource(detailRes), color = textMuted, fontSize = 12.sp, lineHeight = 16.sp)
                    // A detail that needs support adds the support line below it.
                    if (FractalLinks.needsSupport(detailRes)) SupportLine()
                }
                row.reason?.let {
                    Text(stringResource(R.string.fractal_row_reason_fmt, it), color = textMuted, fontSize = 12.sp)
                }
                // The transaction link appears only when the row has an explorer URL; failures to
                // open it are swallowed.
                row.explorerUrl?.let { url ->
                    TextLink(stringResource(R.string.fractal_view_transaction)) {
                        runCatching { uriHandler.openUri(url) }
                    }
                }
            }
        }
    }
}

private fun readInt(s: State<Int>) = s.value

private fun readTracks(s: State<List<FractalTrack>>) = s.value

private fun readAddressKind(s: State<AddressKindPref>) = s.value

private fun setString(s: MutableState<String>, v: String) {
    s.value = v
}

private fun setMutableInt(s: MutableIntState, v: Int) {
    s.intValue = v
}

internal fun setLong(s: MutableLongState, v: Long) {
    s.longValue = v
}

private fun setDepositUi(s: MutableState<DepositUi?>, v: DepositUi?) {
    s.value = v
}

internal fun setGatewayStatus(s: MutableState<FractalGatewayStatusFfi?>, v: FractalGatewayStatusFfi?) {
    s.value = v
}
