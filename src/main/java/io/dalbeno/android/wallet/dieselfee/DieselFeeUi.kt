package io.dalbeno.android.wallet.dieselfee

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.SqueezeRow
import io.dalbeno.android.wallet.yieldingPaddingH
import java.io.File
import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.dieselBtcusdExchangeActionJson
import uniffi.dalbeno_wallet_ffi.dieselFeeAvailability
import uniffi.dalbeno_wallet_ffi.overlayWarmUp

/**
 * Diesel fee paying: the FFI seam wrappers, the failure/note → text mapping, and the
 * fee toggle and header composables the flows drop in.
 */

// === Seam glue ===============================================================================

/** The Diesel overlay state dir, kept under noBackupFilesDir so it stays out of backups. */
fun dieselStateDir(ctx: Context): String =
    File(ctx.noBackupFilesDir, "diesel-overlay").path

/** Warms the Diesel overlay before a session starts; any failure is swallowed. */
suspend fun warmUpDieselOverlay(ctx: Context) {
    // A failed warm-up is ignored so that startDieselSession still goes on to
    // DieselFeeSession.start.
    runCatching { overlayWarmUp(dieselStateDir(ctx)) }
}

/**
 * Probes Diesel fleet availability via `dieselFeeAvailability`. Returns `null` when the
 * probe itself fails; cancellation rethrows.
 */
suspend fun probeDieselFleet(ctx: Context): Boolean? = try {
    // Cancellation is rethrown so the caller's coroutine still cancels, while every other failure
    // becomes an unknown (null) result instead of false.
    fleetAvailability(dieselFeeAvailability(dieselStateDir(ctx)))
} catch (e: CancellationException) {
    throw e
} catch (_: Throwable) {
    null // probe failed: availability unknown
}

/**
 * 1) warm the overlay, 2) DieselFeeSession.start, 3) parse previewJson.
 */
suspend fun startDieselSession(
    ctx: Context,
    network: FfiNetwork,
    actionJson: String,
    homeAddress: String,
    rateSatVb: Float,
): Pair<DieselFeeSession, DieselPreview> {
    // Warm-up runs before start so the overlay state dir is prepared for the session.
    warmUpDieselOverlay(ctx)
    val session = DieselFeeSession.start(network, actionJson, homeAddress, rateSatVb.toDouble())
    // A preview that fails to parse throws here, after the session has already been started.
    return session to DieselPreview.parse(session.previewJson())
}

/** The btcusd-exchange action JSON handed to [DieselFeeSession.start]. */
@Throws(FfiException::class)
fun btcusdExchangeActionJson(leg: BtcusdDieselLeg): String =
    dieselBtcusdExchangeActionJson(leg.sell, leg.amountIn, leg.minDy)

/** Map any turn throw to a [DieselFailure] for banner phrasing. */
fun dieselFailureOf(e: Throwable): DieselFailure = when (e) {
    is FfiException.DieselFee -> DieselFailure.parse(e.v1)
    is DieselApproveException -> e.failure
    is CancellationException -> DieselFailure("unknown_after_fund", e.message ?: "cancelled", null)
    else -> DieselFailure("build", e.message ?: e.javaClass.simpleName, null)
}

// === Banner/note phrases =====================================================================

/** The user-facing text for a turn failure. */
fun dieselFailureText(ctx: Context, f: DieselFailure): String = when (dieselText(f)) {
    DieselText.BUSY -> ctx.getString(R.string.diesel_fee_err_busy)
    DieselText.UNAVAILABLE -> ctx.getString(R.string.diesel_fee_err_unavailable)
    DieselText.PRICE_MOVED -> ctx.getString(R.string.diesel_fee_err_price_moved)
    DieselText.TICKET_EXPIRED -> ctx.getString(R.string.diesel_fee_err_ticket_expired)
    DieselText.NOT_ENOUGH -> ctx.getString(R.string.diesel_fee_err_not_enough)
    // "?" stands in when the failure carries no id.
    DieselText.UNKNOWN_AFTER_FUND -> ctx.getString(R.string.diesel_fee_err_unknown_after_fund, f.id ?: "?")
    // A refusal shows the failure message verbatim.
    DieselText.REFUSED -> ctx.getString(R.string.diesel_fee_err_refused, f.message)
}

/**
 * This returns a string resource id, not text; dieselNoteText resolves it against the Context.
 */
fun dieselBlockText(block: DieselBlock): Int = when (block) {
    DieselBlock.MULTISEND -> R.string.diesel_fee_not_for_multisend
    DieselBlock.BTC_SWAP -> R.string.diesel_fee_not_for_btc_swap
    DieselBlock.HARDWARE -> R.string.diesel_fee_not_for_hardware
    DieselBlock.NOT_MAINNET -> R.string.diesel_fee_mainnet_only
    DieselBlock.FLEET_UNAVAILABLE -> R.string.diesel_fee_unavailable_btc_only
    // The taproot requirement reuses the lending flow's string.
    DieselBlock.NOT_TAPROOT -> R.string.lending_fee_diesel_needs_taproot
}

fun dieselNoteText(ctx: Context, note: DieselNote): String = when (note) {
    is DieselNote.Blocked -> ctx.getString(dieselBlockText(note.block))
    is DieselNote.Said -> note.text
    DieselNote.Preselected -> ctx.getString(R.string.diesel_fee_preselected)
    is DieselNote.Failed -> dieselFailureText(ctx, note.failure)
}

fun dieselStepText(ctx: Context, step: DieselStep): String = ctx.getString(when (step) {
    DieselStep.QUOTING -> R.string.diesel_fee_step_quoting
    DieselStep.CHECKING -> R.string.diesel_fee_step_checking
    DieselStep.SIGNING -> R.string.diesel_fee_step_signing
    DieselStep.FUNDING -> R.string.diesel_fee_step_funding
    // Broadcasting reuses the send flow's loading string.
    DieselStep.BROADCASTING -> R.string.send_broadcasting_loading
})

// === Composables =============================================================================

/** The gap between the two fee chips in the squeezable chip set. */
val FEE_CHIP_GAP = 8.dp

/** One chip's minimum horizontal pad when the chip set is squeezed. */
val FEE_CHIP_PAD_H_MIN = 8.dp

/** The gap between the "Network fee" label and the chip line. */
val FEE_LABEL_GAP = 8.dp

/**
 * The PAY WITH toggle for a "Network fee" row. `track` gives the chips a custom fill.
 * With `fitLine` the label, the chip set and the trailing slot are laid out as line items
 * measured against the available width; the default keeps the side-by-side row.
 */
@Composable
fun DieselFeeToggle(
    choice: FeeChoice,
    busy: Boolean,
    connecting: Boolean = false,
    track: Color = glass,
    // Optional content placed after the chips on the same line.
    trailing: (@Composable RowScope.() -> Unit)? = null,
    // Lays the row out as measured line items instead of the side-by-side row.
    fitLine: Boolean = false,
    // Hides blocked-path notes; tapping the greyed Diesel chip shows the explanation.
    quietBlocks: Boolean = false,
    onPick: (FeeMode) -> Unit,
) {
    val ctx = LocalContext.current
    // Blocked or advisory notes grey the Diesel chip.
    val diesel = choice.note is DieselNote.Blocked || choice.note is DieselNote.Said
    // Keyed on the note, so a new note clears an earlier dismissal.
    var blockDismissed by remember(choice.note) { mutableStateOf(false) }
    // A disabled-tap handler exists only for a quiet Blocked note while not busy. Otherwise the
    // greyed Diesel chip stays inert.
    val tapBlocked: (() -> Unit)? = if (!quietBlocks || busy || choice.note !is DieselNote.Blocked) {
        null
    } else {
        { blockDismissed = true }
    }
    // Which note shows depends on quietBlocks and on whether the block was tapped open.
    val shownNote: DieselNote? = visibleFeeNote(choice, quietBlocks, blockDismissed)
    Column(Modifier.fillMaxWidth()) {
        // The default glass track stays bare; a custom `track` gets its own rounded fill.
        if (fitLine) {
            Layout(
                content = {
                    Text(
                        stringResource(R.string.diesel_fee_network_fee),
                        color = textMuted,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Row(
                        modifier = if (track == glass) Modifier else Modifier
                            .background(track, RoundedCornerShape(12.dp))
                            .padding(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SqueezeRow(FEE_CHIP_GAP) {
                            FeeModeChip(
                                stringResource(R.string.diesel_fee_pay_btc), choice.mode == FeeMode.BTC, enabled = !busy,
                                offFill = track,
                                padMin = FEE_CHIP_PAD_H_MIN,
                            ) { onPick(FeeMode.BTC) }
                            FeeModeChip(
                                stringResource(R.string.diesel_fee_pay_diesel), choice.mode == FeeMode.DIESEL,
                                enabled = !busy && !diesel,
                                offFill = track,
                                padMin = FEE_CHIP_PAD_H_MIN,
                                // A quiet block still explains itself on tap.
                                onDisabledTap = tapBlocked,
                            ) { onPick(FeeMode.DIESEL) }
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        trailing?.invoke(this)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { measurables, constraints ->
                // Label, chip set and trailing slot share one line when the label fits
                // beside them; otherwise the label stacks above the right-aligned line.
                val loose = constraints.copy(minWidth = 0, minHeight = 0)
                val labelGap = FEE_LABEL_GAP.roundToPx()
                // Chips are measured first and unsqueezed by the label; the trailing slot gets
                // what is left, and the label is fitted last into the leftover room.
                val chips = measurables[1].measure(loose)
                val tail = measurables[2].measure(
                    if (loose.hasBoundedWidth) {
                        // Clamped at zero because Constraints rejects a negative maxWidth, which
                        // happens when the chips alone overflow the line.
                        loose.copy(maxWidth = (loose.maxWidth - chips.width).coerceAtLeast(0))
                    } else {
                        loose
                    },
                )
                val lineWidth = chips.width + tail.width
                val lineHeight = maxOf(chips.height, tail.height)
                // This can go negative on a narrow line. For example, with maxWidth 300, chips
                // 180, tail 40 and gap 8, the label gets 72 px.
                val labelRoom = loose.maxWidth - lineWidth - labelGap
                // With unbounded width there is always room, so the label stays inline.
                val inline = !loose.hasBoundedWidth ||
                    (labelRoom > 0 && measurables[0].maxIntrinsicWidth(Constraints.Infinity) <= labelRoom)
                val label = measurables[0].measure(
                    if (inline && loose.hasBoundedWidth) loose.copy(maxWidth = labelRoom) else loose,
                )
                // With bounded width the toggle always takes the whole width, which pushes the
                // chip line to the right edge.
                val width = if (loose.hasBoundedWidth) loose.maxWidth else label.width + labelGap + lineWidth
                // Inline rows are as tall as their tallest item; stacked rows add the label above
                // the line.
                val height = if (inline) maxOf(label.height, lineHeight) else label.height + lineHeight
                layout(width, height) {
                    // When stacked, the chip line starts below the label and is centred within its
                    // own height.
                    val lineTop = if (inline) 0 else label.height
                    val rowHeight = if (inline) height else lineHeight
                    label.placeRelative(0, if (inline) (height - label.height) / 2 else 0)
                    // This right-aligns the chip line in both modes; the trailing slot follows
                    // directly after the chips.
                    val chipsX = width - lineWidth
                    chips.placeRelative(chipsX, lineTop + (rowHeight - chips.height) / 2)
                    tail.placeRelative(chipsX + chips.width, lineTop + (rowHeight - tail.height) / 2)
                }
            }
        } else {
            // The label's weight pushes the chips and the trailing slot to the right edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.diesel_fee_network_fee),
                modifier = Modifier.weight(1f),
                color = textMuted, style = MaterialTheme.typography.labelMedium,
            )
            Row(
                modifier = if (track == glass) Modifier else Modifier
                    .background(track, RoundedCornerShape(12.dp))
                    .padding(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FeeModeChip(
                    stringResource(R.string.diesel_fee_pay_btc), choice.mode == FeeMode.BTC, enabled = !busy,
                    offFill = track,
                ) { onPick(FeeMode.BTC) }
                // This matches FEE_CHIP_GAP in value but is a separate literal, so the two gaps
                // can drift apart.
                Spacer(Modifier.width(8.dp)) // no hairline between the chips — the pad divides them
                FeeModeChip(
                    stringResource(R.string.diesel_fee_pay_diesel), choice.mode == FeeMode.DIESEL,
                    enabled = !busy && !diesel,
                    offFill = track,
                    // A quiet block still explains itself on tap.
                    onDisabledTap = tapBlocked,
                ) { onPick(FeeMode.DIESEL) }
            }
            trailing?.invoke(this)
            }
        }
        // The connecting line wins over any note, including a failure.
        if (connecting) {
            // While connecting, the connecting line replaces any note.
            Text(
                stringResource(R.string.diesel_fee_step_connecting),
                Modifier.padding(top = 4.dp),
                color = textMuted,
                fontSize = 12.sp,
            )
        } else if (shownNote != null) {
            val m = shownNote
            Text(
                dieselNoteText(ctx, m),
                Modifier.padding(top = 4.dp),
                color = if (m is DieselNote.Failed) danger else textMuted,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
private fun FeeModeChip(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    offFill: Color = glass,
    /** `null` = fixed padding and wrapping text; non-null = squeezable horizontal
     * padding down to this minimum, on a single line. */
    padMin: Dp? = null,
    /** Called when the disabled chip is tapped; see [DieselFeeToggle]. */
    onDisabledTap: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .alpha(if (!enabled && !selected) 0.45f else 1f)
            .background(if (selected) frostBright.copy(alpha = 0.25f) else offFill, RoundedCornerShape(10.dp))
            .clickable(enabled = !selected && (enabled || onDisabledTap != null)) {
                // The same click target serves both cases; the enabled flag routes the tap to a
                // pick or to the block explanation.
                if (enabled) onClick() else onDisabledTap?.invoke()
            }
            .then(
                // The squeezable branch yields its horizontal pads via
                // yieldingPaddingH; the fixed branch keeps the exact `padding`.
                when (padMin) {
                    null -> Modifier.padding(horizontal = 14.dp, vertical = 6.dp)
                    else -> Modifier.yieldingPaddingH(14.dp, padMin).padding(vertical = 6.dp)
                }
            ),
    ) {
        Text(
            label,
            color = textPrimary,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            softWrap = padMin == null,
            maxLines = if (padMin == null) Int.MAX_VALUE else 1,
        )
    }
}

/**
 * The Diesel-mode estimate header: ceiling, "network pays the miner", the unwrap-arrival
 * line, plus an optional caller-supplied slot.
 */
@Composable
fun DieselFeeHeader(
    preview: DieselPreview,
    /** Sats for the unwrap arrival line; `null` hides it. */
    unwrapPayoutRaw: String?,
    /** Extra lines shown at the bottom. */
    extra: @Composable () -> Unit = {},
) {
    Column(
        Modifier.fillMaxWidth().background(glass, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row {
            Text(stringResource(R.string.diesel_fee_network_fee), Modifier.weight(1f), color = textMuted)
            Text(
                stringResource(R.string.diesel_fee_up_to, formatDieselUnits(preview.ceiling, preview.decimals)),
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Text(stringResource(R.string.diesel_fee_network_pays_miner), color = textMuted, fontSize = 12.sp)
        Text(stringResource(R.string.diesel_fee_from_taproot), color = textMuted, fontSize = 12.sp)
        // A null payout hides the arrival line entirely.
        if (unwrapPayoutRaw != null) {
            Text(
                stringResource(R.string.diesel_fee_unwrap_arrives_less_fee, satsToBtc(unwrapPayoutRaw)),
                color = textPrimary,
                fontSize = 12.sp,
            )
        }
        // Caller lines always sit below the built-in lines.
        extra()
    }
}

/** The note under a fee row: why DIESEL can't pay, that it was preselected, or how it failed. */
@Composable
fun DieselFeeNote(note: DieselNote) {
    Text(
        dieselNoteText(androidx.compose.ui.platform.LocalContext.current, note),
        color = if (note is DieselNote.Failed) io.dalbeno.android.ui.danger else textMuted,
        fontSize = 12.sp,
    )
}
