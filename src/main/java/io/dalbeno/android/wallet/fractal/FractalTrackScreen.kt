/*
 * Renders the progress screen for one tracked Fractal deposit or redeem, looked up by id in a
 * shared FractalTrackStore. While shown, the screen marks its id as focused in the store and asks
 * the store to poll once on open. While the lifecycle is at least STARTED, it advances a clock
 * every 15 seconds and, for an open deposit that has an outpoint, also refreshes a live gateway
 * status. The stored track, the live status and the clock all feed FractalRecordProgress, which
 * builds the stage rows, the sweep card and any terminal message. SweepSection keeps local
 * per-record flags for sending, failure and a completed sweep, and a completed sweep overrides the
 * card computed from the track.
 */
package io.dalbeno.android.wallet.fractal

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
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
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalGatewayStatus
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

@Composable
fun FractalTrackScreen(id: String, own: List<OwnAddress>, onBack: () -> Unit) {
    val context = LocalContext.current
    // Remembered so the store is fetched once, not on every recomposition.
    val store = remember { FractalTrackStore.get(context) }
    val tracks by store.tracks.collectAsState()
    // Null when the id is not, or not yet, in the store's list; then only the header row is drawn.
    val track = tracks.firstOrNull { it.id == id }
    // On dispose the focus is cleared only if it still equals this id, so a screen that has
    // already focused another id is not wiped out.
    DisposableEffect(id) { store.focusedId.value = id; onDispose { if (store.focusedId.value == id) store.focusedId.value = null } }
    LaunchedEffect(id) {
        // Keyed on id, so this runs once per opened track and not on recomposition.
        store.pollNow(reason = PollReason.ScreenOpen(id = id), nowUnix = nowUnixSecs())
    }
    // Keyed on id, so switching to another track starts again from no live status.
    val live = remember(id) { mutableStateOf<FractalGatewayStatusFfi?>(null) }
    val now = remember { mutableLongStateOf(nowUnixSecs()) }
    // Non-null only for a deposit that has an outpoint and no terminal state. In every other case
    // the loop below only advances the clock.
    val gatewayAddr = track?.let {
        it.depositAddress.takeIf { _ -> it.kind == TrackKind.DEPOSIT && it.outpoint != null && it.terminal == null }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // While the screen is started: refresh the gateway status of an open deposit and tick the clock.
    LaunchedEffect(gatewayAddr) {
        // repeatOnLifecycle cancels the loop when the screen drops below STARTED and restarts it
        // on return, so nothing polls in the background. The effect also restarts when gatewayAddr
        // changes, for example to null once the deposit becomes terminal.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (kotlinx.coroutines.currentCoroutineContext().isActive) {
                if (gatewayAddr != null) {
                    // A thrown error, or a null result, leaves the previous live value in place
                    // rather than clearing it.
                    runCatching { fractalGatewayStatus(gatewayAddr) }.getOrNull()?.let { live.value = it }
                }
                // Advanced even without a gateway address, so elapsed-time rows and the sweep card
                // keep updating.
                now.longValue = nowUnixSecs()
                delay(TRACK_TICK_MS)
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = textPrimary) }
            Spacer(Modifier.width(4.dp))
            Text(
                stringResource(R.string.fractal_progress_title),
                color = textPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            // The stage counter, out of a fixed total of 7, is hidden for the retired-address
            // terminal state.
            if (track != null && track.terminal != FractalTerminal.RETIRED_ADDRESS) {
                Text(stringResource(R.string.fractal_progress_of_fmt, track.stage, 7), color = textMuted, fontSize = 13.sp)
            }
        }
        if (track != null) {
            // Redeems get an amount and fee summary above the stage rows; deposits do not.
            if (track.kind == TrackKind.REDEEM) RedeemSummary(track)
            FractalRecordProgress(track, own, live.value, now.longValue, store)
        }
    }
}

@Composable
fun FractalRecordProgress(
    record: FractalTrack,
    own: List<OwnAddress>,
    live: FractalGatewayStatusFfi?,
    nowUnix: Long,
    store: FractalTrackStore,
) {
    // False when the track has no recipient address.
    val thisWallet = record.recipientAddress?.let { FractalRecipient.isThisWallet(it, own) } ?: false
    // Rebuilt only when the record, the ticking clock or thisWallet changes, so rows refresh at
    // most once per 15-second tick plus store updates.
    val rows = remember(record, nowUnix, thisWallet) {
        FractalProgress.rows(record, thisWallet, nowUnix)
    }
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        rows.forEach { row -> ProgressRow(row) }
    }
    // The sweep section is offered only while a deposit is still open, meaning it has no terminal
    // state.
    if (record.kind == TrackKind.DEPOSIT && record.terminal == null) {
        // Also keyed on live, so a new gateway status can change which card is shown.
        val card = remember(record, live, nowUnix) { FractalSweepOffer.card(record, nowUnix, live) }
        SweepSection(record, card, live, store)
    }
    val terminal = record.terminal
    if (terminal != null) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (terminal == FractalTerminal.RETIRED_ADDRESS) {
                Text(stringResource(R.string.fractal_terminal_retired_title), color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
            Text(stringResource(FractalTracks.terminalText(terminal)), color = textPrimary, fontSize = 14.sp, lineHeight = 19.sp)
            // Whether to show the support link depends on which terminal text resource applies.
            if (FractalLinks.needsSupport(FractalTracks.terminalText(terminal))) SupportLine()
        }
    }
}

@Composable
fun SupportLine() {
    val uri = LocalUriHandler.current
    // runCatching ignores a failure to open the link, for example when no handler can open it.
    FractalTextLink(stringResource(R.string.fractal_contact_support)) { runCatching { uri.openUri("https://discord.gg/exampleInvite") } }
}

@Composable
private fun ProgressRow(row: StageRow) {
    val uri = LocalUriHandler.current
    // A row's state picks its dot colour. The same state also mutes pending titles and bolds the
    // current one.
    val dotColor = when (row.state) {
        RowState.DONE -> frost
        RowState.CURRENT -> frostBright
        RowState.PENDING -> textFaded
    }
    Row(verticalAlignment = Alignment.Top) {
        Box(Modifier.padding(top = 6.dp).size(8.dp).clip(CircleShape).background(dotColor))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                stringResource(row.title),
                color = if (row.state == RowState.PENDING) textMuted else textPrimary,
                fontSize = 14.sp,
                fontWeight = if (row.state == RowState.CURRENT) FontWeight.SemiBold else FontWeight.Normal,
                lineHeight = 19.sp,
            )
            // Details of any other kind show no line.
            when (val d = row.detail) {
                is Detail.Text -> Text(stringResource(d.text), color = textMuted, fontSize = 12.sp, lineHeight = 16.sp)
                is Detail.Elapsed -> Text(stringResource(d.fmt, elapsedText(d.secs)), color = textMuted, fontSize = 12.sp, lineHeight = 16.sp)
                else -> {}
            }
            row.chainLine?.let {
                Text(
                    stringResource(it.fmt, it.height.toString(), it.second),
                    color = textMuted, fontSize = 12.sp, lineHeight = 16.sp, style = FractalDigits,
                )
            }
            row.note?.let { Text(stringResource(it), color = amber, fontSize = 12.sp, lineHeight = 16.sp) }
            row.link?.let { lk ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    FractalTextLink(stringResource(lk.label)) { runCatching { uri.openUri(lk.url) } }
                    Spacer(Modifier.width(8.dp))
                    // The txid shown next to the link is taken from the last path segment of the
                    // link URL and shortened.
                    Text(
                        FractalProgress.shortTxid(lk.url.substringAfterLast('/')),
                        color = textFaded, fontSize = 12.sp, style = FractalDigits,
                    )
                }
            }
        }
    }
}

/**
 * Integer division truncates. For example, 30 s gives 1 min because of the floor of 1, 3599 s
 * gives 59 min, 7200 s gives 2 hr, and 172799 s gives 1 day.
 */
private fun elapsedText(secs: Long): String {
    val (value, unit) = when {
        secs < 3600 -> (secs / 60).coerceAtLeast(1) to MeasureUnit.MINUTE
        secs < 86400 -> (secs / 3600) to MeasureUnit.HOUR
        else -> (secs / 86400) to MeasureUnit.DAY
    }
    // Formats with the device locale at SHORT width.
    return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
        .format(Measure(value, unit))
}

@Composable
fun FractalTextLink(label: String, onClick: () -> Unit) {
    Text(
        label, color = frost, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 2.dp),
    )
}

@Composable
private fun RedeemSummary(track: FractalTrack) {
    // The stored amount is a string. If it is missing or not an integer, units is null and both
    // the summary line and the fee line are skipped.
    val units = track.amount?.toBigIntegerOrNull()
    val net = track.netEstimate
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (units != null && net != null) {
            Text(
                stringResource(R.string.fractal_redeem_summary_fmt, frfbText(units), FractalSwapForm.fbText(net)),
                color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
            )
        }
        track.destination?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.fractal_redeem_to_fmt, FractalRecipient.short(it)),
                    color = textPrimary, fontSize = 13.sp, style = FractalDigits)
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.fractal_on_fractal), color = textMuted, fontSize = 12.sp)
            }
        }
        if (units != null && net != null) {
            // Both values are in the same smallest unit. For example, amount 150000000 and net
            // 149990000 give fees of 10000. A negative difference is not shown.
            val fees = units.subtract(BigInteger.valueOf(net))
            if (fees.signum() >= 0) {
                Text(
                    stringResource(R.string.fractal_redeem_fees_taken_fmt, FractalSwapForm.satsText(fees.toLong())),
                    color = textMuted, fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * Moves the decimal point 8 places. For example, 150000000 gives "1.5" and 100000000 gives "1".
 * toPlainString prevents output such as "1E+0" after stripping zeros.
 */
private fun frfbText(units: BigInteger): String =
    BigDecimal(units).movePointLeft(8).stripTrailingZeros().toPlainString()

@Composable
fun SweepSection(record: FractalTrack, card: SweepCard, live: FractalGatewayStatusFfi?, store: FractalTrackStore) {
    val scope = rememberCoroutineScope()
    // All three flags are keyed on the record id, so another record starts idle with no error.
    val sending = remember(record.id) { mutableStateOf(false) }
    val failed = remember(record.id) { mutableStateOf<String?>(null) }
    val swept = remember(record.id) { mutableStateOf(false) }
    // Once the local swept flag is set, the Swept card is shown even while the computed card still
    // offers a sweep.
    val shown = if (swept.value) SweepCard.Swept else card
    when (shown) {
        SweepCard.None -> Unit
        is SweepCard.Offer -> {
            SweepGlassCard {
                Text(stringResource(R.string.fractal_self_sweep_title),
                    color = textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(
                    stringResource(R.string.fractal_self_sweep_body_fmt,
                        stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText((record.sweepFee ?: 0).toLong()))),
                    color = textMuted, fontSize = 13.sp, lineHeight = 18.sp,
                )
                val outpoint = record.outpoint
                SweepButton(
                    label = stringResource(
                        if (sending.value) R.string.fractal_self_sweep_sending
                        else R.string.fractal_self_sweep_button
                    ),
                    enabled = !sending.value && outpoint != null,
                    onClick = SweepClick(outpoint, scope, sending, failed, store, record, live, swept),
                )
                failed.value?.let {
                    CopyableErrorText(stringResource(R.string.fractal_self_sweep_failed_fmt, it))
                }
            }
        }
        // Absorbed and Swept use the same text. Absorbed is muted and smaller, while Swept is
        // primary and bold.
        SweepCard.Absorbed -> SweepGlassCard {
            Text(stringResource(R.string.fractal_swept_by_realm), color = textMuted, fontSize = 12.sp)
        }
        SweepCard.StaleVault -> SweepGlassCard {
            Text(stringResource(R.string.fractal_self_sweep_stale_vault),
                color = textMuted, fontSize = 13.sp, lineHeight = 18.sp)
        }
        SweepCard.Swept -> SweepGlassCard {
            Text(stringResource(R.string.fractal_swept_by_realm), color = textPrimary,
                fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
private fun SweepGlassCard(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(cardRadius)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}

@Composable
private fun SweepButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(buttonRadius)
    Box(
        modifier = Modifier
            .shadow(2.dp, shape)
            .clip(shape)
            .background(glassRaised)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Disabled buttons show muted text, since the box itself looks the same in both states.
        Text(label, color = if (enabled) textPrimary else textMuted,
            fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The "tnum" feature gives tabular, equal-width digits, so heights, txids and addresses keep a
 * steady width as their values change.
 */
val FractalDigits = TextStyle(fontFamily = dalbenoSans, fontFeatureSettings = "tnum")

/**
 * The interval for both the gateway refresh and the clock tick in FractalTrackScreen.
 */
private const val TRACK_TICK_MS = 15_000L

/**
 * Whole Unix seconds, truncated from milliseconds.
 */
fun nowUnixSecs(): Long = System.currentTimeMillis() / 1000
