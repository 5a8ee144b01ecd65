package io.dalbeno.android.wallet

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.wallet.fractal.DepositEvent
import io.dalbeno.android.wallet.fractal.DepositUi
import io.dalbeno.android.wallet.fractal.FractalDepositState
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalOpening
import io.dalbeno.android.wallet.fractal.FractalTrack
import io.dalbeno.android.wallet.fractal.FractalTrackStore
import io.dalbeno.android.wallet.fractal.OwnAddress
import io.dalbeno.android.wallet.fractal.PollReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalGatewayStatus
import uniffi.dalbeno_wallet_ffi.fractalRegisterGateway

@Composable
fun FractalDepositScreen(
    draft: FractalDraft.Deposit,
    network: FfiNetwork,
    own: List<OwnAddress>,
    onBack: () -> Unit,
    onTrack: (String) -> Unit,
) {
    val context = LocalContext.current
    val store = remember { FractalTrackStore.get(context) }
    // The opening the draft was made with; live account changes are raised as events below.
    val opening = draft.opening

    val ui = remember { mutableStateOf(FractalDepositState.initial()) }
    // Bumping this re-keys the register effect, retrying it.
    val attempt = remember { mutableIntStateOf(0) }
    // Stays null until a mainnet record has been written for the current gateway.
    val trackId = remember { mutableStateOf<String?>(null) }

    // ── register: once per attempt ───────────────────────────────────────────────────────

    LaunchedEffect(Unit) { send(ui, DepositEvent.Opened) }

    LaunchedEffect(attempt.intValue) {
        val recipient = draft.recipient
        val gateway = try {
            fractalRegisterGateway(recipient, null, null, null, null, null)
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so that a retry or leaving the screen cancels the effect
            // quietly instead of being reported as a register failure.
            throw cancelled
        } catch (error: Throwable) {
            // Only the error's type is logged.
            Log.w(TAG, "register failed: ${error.javaClass.simpleName}")
            // The UI gets the message when there is one, and falls back to the type name so the
            // error text is never empty.
            send(ui, DepositEvent.RegisterErr(error.message ?: error.javaClass.simpleName))
            return@LaunchedEffect
        }
        send(ui, DepositEvent.RegisterOk(gateway, recipient))

        // Record rule: mainnet only, and only while the registered gateway is still the
        // current one. Writing upsertIfAbsent keeps an existing record.
        if (network == FfiNetwork.MAINNET && currentUi(ui).gateway == gateway) {
            runCatching {
                // The record JSON is built on the default dispatcher, off the main thread.
                val trackJson = withContext(Dispatchers.Default) { trackJson(gateway, ui) }
                FractalTrack(JSONObject(trackJson))
            }
                .onFailure { error -> Log.w(TAG, "record not created: ${error.javaClass.simpleName}") }
                .onSuccess { track -> trackId.value = store.upsertIfAbsent(opening.walletId, track) }
        }
    }

    // ── register the screen as the poller's focus ────────────────────────────────────────

    DisposableEffect(trackId.value) {
        val id = trackId.value
        // A null id leaves the poller's focus untouched.
        if (id != null) store.focusedId.value = id
        onDispose {
            // Hand the focus back if it still points at this screen's track.
            if (id != null && store.focusedId.value == id) store.focusedId.value = null
        }
    }

    // And one immediate out-of-band poll when this screen gets a track to show.
    LaunchedEffect(trackId.value) {
        val id = trackId.value ?: return@LaunchedEffect
        store.pollNow(PollReason.ScreenOpen(id), nowUnix())
    }

    // ── status poll while a gateway is registered and the screen is started ──────────────

    val currentGateway = currentUi(ui).gateway
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    val liveStatus = remember { mutableStateOf<FractalGatewayStatusFfi?>(null) }
    // Starts at the current time so the blocks have a tick before the first poll returns.
    val tickUnix = remember { mutableLongStateOf(nowUnix()) }

    // Keyed on the gateway, so a new registration cancels the old loop; with no gateway nothing
    // polls.
    LaunchedEffect(currentGateway) {
        val gateway = currentGateway ?: return@LaunchedEffect
        // repeatOnLifecycle cancels the loop below STARTED and re-launches it on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                try {
                    liveStatus.value = fractalGatewayStatus(gateway)
                } catch (cancelled: CancellationException) {
                    // Rethrown so that dropping below STARTED stops the loop instead of being
                    // logged as a failed poll and polling on.
                    throw cancelled
                } catch (error: Throwable) {
                    // A failed poll keeps the last status on screen; the tick below still
                    // advances.
                    Log.w(TAG, "status failed: ${error.javaClass.simpleName}")
                }
                tickUnix.longValue = nowUnix()
                // The first poll runs at once on each start, then every 15 seconds.
                delay(STATUS_POLL_MS)
            }
        }
    }

    // ── re-derive the opening when the address kind or subaccount changes ────────────────

    val savedKind = AddressKindPref.flow.collectAsState()
    val activeSubaccount = SubaccountStore.flow.collectAsState()
    val currentKind = savedKind.value
    val currentSub = activeSubaccount.value
    LaunchedEffect(currentKind, currentSub) {
        // The wallet id always comes from the draft's opening; only the kind and subaccount follow
        // the live settings.
        val next = FractalOpening(
            opening.walletId,
            savedKind.value.toFfi(),
            activeSubaccount.value.toUInt(),
        )
        // Only a real change is raised.
        if (next != opening) {
            send(ui, DepositEvent.ActiveAccountChanged(next))
        }
    }

    val tracks = store.tracks.collectAsState()
    // Null while there is no track id or the store's list does not yet hold it.
    val displayedTrack = trackId.value?.let { id -> tracks.value.firstOrNull { it.id == id } }

    // ── one composable per block ─────────────────────────────────────────────────────────

    val screen = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
    Column(modifier = screen, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Sends the event and retries the register effect.
        val again: (DepositEvent) -> Unit = remember {
            { e ->
                send(ui, e)
                // Changing the key restarts the register effect above with a fresh attempt.
                attempt.intValue = attempt.intValue + 1
            }
        }
        // The blocks are derived again from the current state on each recomposition.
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

internal fun currentUi(state: MutableState<DepositUi>) = state.value

internal fun send(state: MutableState<DepositUi>, event: DepositEvent) {
    // Each event is reduced against the latest state, so events sent one after another build on
    // each other.
    state.value = FractalDepositState.reduce(currentUi(state), event)
}

private const val STATUS_POLL_MS = 15_000L

private const val TAG = "FractalDeposit"

/** Current Unix time in seconds. */
internal fun nowUnix() = System.currentTimeMillis() / 1000

/** Addresses are shown with tabular figures. */
private val AddressDigits = TextStyle(fontFamily = dalbenoSans, fontFeatureSettings = "tnum")
