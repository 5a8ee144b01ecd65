/*
 * Lets the user pick a fee rate in sat/vB, either from an inline row of three chips or from a
 * modal bottom sheet with Slow, Normal, Fast and Custom rows. rememberFeeEstimates fetches
 * estimates for a network and returns null until a result arrives or when the fetch throws.
 * Callers pass that value to FeeRateChips or FeePickerSheet, which both fall back to fixed 1, 5
 * and 15 sat/vB rates when it is null. FeeRateChips reports a pick as a two-decimal string, while
 * the sheet reports a Float and then calls its dismiss callback.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates
import kotlin.math.max

/**
 * Reusable fee-rate picker. Three quick-pick chips — Slow / Normal / Fast —
 * each populated with a live-fetched fee estimate when one is available.
 *
 * If estimates can't be fetched, the chips fall back to static values:
 * 1.0 / 5.0 / 15.0 sat/vB.
 */

private fun staticPresets(): List<FeePreset> = listOf(
    FeePreset(R.string.fee_picker_slow, 1.0f),
    FeePreset(R.string.fee_picker_normal, 5.0f),
    FeePreset(R.string.fee_picker_fast, 15.0f),
)

/**
 * Keeps the Slow, Normal, Fast order and labels of the fixed presets, so the chip row looks the
 * same whichever source supplies the rates.
 */
private fun livePresets(e: FeeEstimates): List<FeePreset> = listOf(
    FeePreset(R.string.fee_picker_slow, e.slowSatPerVb),
    FeePreset(R.string.fee_picker_normal, e.normalSatPerVb),
    FeePreset(R.string.fee_picker_fast, e.fastSatPerVb),
)

/** Chip body: the preset label followed by its rate. Shared by
 *  [FeeRateChips] and [FeePickerChip] so the rate readout is identical. */
@Composable
private fun FeeChipLabel(label: String, satPerVb: Float) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.width(4.dp))
        // The rate goes through formatSatPerVb and then the shared rate format string, so the
        // chips and the sheet rows print a rate the same way.
        Text(
            text = stringResource(R.string.fee_picker_rate_format, formatSatPerVb(satPerVb)),
            fontSize = 11.sp,
        )
    }
}

/**
 * Inline chip row. current is the rate text the caller holds, and each chip click hands back that
 * chip's rate as a string. The header says whether the rates are live or defaults, and it follows
 * the same null test that chooses the presets.
 */
@Composable
fun FeeRateChips(
    current: String,
    onPick: (String) -> Unit,
    estimates: FeeEstimates? = null,
) {
    // Surrounding spaces are trimmed before parsing. Text that isn't a number yields null, which
    // leaves every chip unselected.
    val currentF = current.trim().toFloatOrNull()
    // Presets are chosen on each composition, so a change from null to fetched estimates swaps in
    // the live rates without extra state.
    val presets = if (estimates != null) livePresets(estimates)
    else staticPresets()

    Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 4.dp)) {
        Row(modifier = Modifier.padding(start = 4.dp, bottom = 2.dp)) {
            Text(
                text = stringResource(R.string.fee_picker_title),
                color = textFaded,
                fontSize = 10.sp,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(
                    if (estimates != null) R.string.fee_picker_live_label
                    else R.string.fee_picker_defaults_label
                ),
                color = textFaded,
                fontSize = 10.sp,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A chip is selected when the parsed text lies within 0.01 of its rate, so "5", "5.0"
            // and "5.004" all select a 5.0 preset. If two presets share a rate, both show as
            // selected.
            presets.forEach { p ->
                val selected = currentF != null && kotlin.math.abs(currentF - p.satPerVb) < 0.01f
                // The pick is written with Locale.ROOT and two decimals, so 5.0 becomes "5.00".
                // That text always uses a period and parses back to a value that re-selects the
                // same chip.
                AssistChip(
                    onClick = { onPick(String.format(java.util.Locale.ROOT, "%.2f", p.satPerVb)) },
                    label = { FeeChipLabel(stringResource(p.label), p.satPerVb) },
                    colors =
                        if (selected)
                            AssistChipDefaults.assistChipColors(
                                containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                                labelColor = MaterialTheme.colorScheme.primary,
                            )
                        else AssistChipDefaults.assistChipColors(),
                )
            }
        }
    }
}

/**
 * Compact rate display: whole numbers from 10 sat/vB up, trailing zeros
 * trimmed below that.
 */
private fun formatSatPerVb(v: Float): String {
    // From 10 upward the value is truncated rather than rounded, so 12.7 shows as "12".
    return if (v >= 10f) {
        v.toInt().toString()
    } else {
        // Below 10 it prints two decimals and then strips trailing zeros and a bare point: 2.50
        // gives "2.5", 3.00 gives "3", and 0.25 stays "0.25".
        String.format("%.2f", v)
            .trimEnd('0')
            .trimEnd('.')
    }
}

/**
 * Fetch mempool fee estimates on first composition. Degrades gracefully to
 * `null` so the caller can fall back to static defaults.
 *
 * Pass `refreshKey` to trigger a new fetch on demand.
 */
@Composable
fun rememberFeeEstimates(
    network: FfiNetwork,
    refreshKey: Int = 0,
): FeeEstimates? {
    // The holder is keyed on network and refreshKey, so changing either creates a new holder that
    // starts at null. Callers see null, and so the fallback rates, until the new fetch completes.
    val state = remember(network, refreshKey) {
        androidx.compose.runtime.mutableStateOf<FeeEstimates?>(null)
    }
    // The effect restarts on the same keys and cancels the coroutine started for earlier keys.
    LaunchedEffect(network, refreshKey) {
        // Any throwable from the fetch becomes null, which callers treat the same as no estimates.
        state.value = try {
            fetchFeeEstimates(network)
        } catch (_: Throwable) {
            null
        }
    }
    return state.value
}

/**
 * Single fee chip showing a label and its rate.
 */
@Composable
fun FeePickerChip(
    label: String,
    satPerVb: Float,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // Unlike the FeeRateChips chips, this chip is always tinted and has no selected state. The
    // caller decides what a click does and whether the chip is enabled.
    AssistChip(
        onClick = onClick,
        label = { FeeChipLabel(label, satPerVb) },
        enabled = enabled,
        colors = AssistChipDefaults.assistChipColors(
            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
            labelColor = MaterialTheme.colorScheme.primary,
        ),
    )
}

/**
 * Vbyte size assumed for the displayed fee when the caller gives none. Each row's rate is
 * multiplied by it to get a fee in sats.
 */
private const val DEFAULT_VSIZE_VB = 200

/**
 * Full bottom-sheet picker. Pre-populate [feeEstimates] from a
 * [rememberFeeEstimates] call; `onPick` receives the chosen rate.
 *
 * - [vsizeEstimate] is the vbyte budget used to compute the displayed
 *   est. fee in USD. Defaults to [DEFAULT_VSIZE_VB].
 * - [rbfFloorSatPerVb] is the minimum rate for replacements; rows whose
 *   estimate falls below this are raised to it.
 * - When [feeEstimates] is null the sheet still opens: it shows static
 *   placeholder rates with a note.
 * - The "Custom" row opens a dialog for a manual rate (validated 1...1000,
 *   and not below [rbfFloorSatPerVb] when set).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeePickerSheet(
    feeEstimates: FeeEstimates?,
    currentSatPerVb: Float,
    btcUsd: Double = 0.0,
    vsizeEstimate: Int = DEFAULT_VSIZE_VB,
    rbfFloorSatPerVb: Float = 0f,
    onDismiss: () -> Unit,
    onPick: (Float) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Kept across configuration changes, so the custom dialog is shown again after, for example, a
    // rotation if it was open.
    val showCustomDialog = androidx.compose.runtime.saveable.rememberSaveable {
        androidx.compose.runtime.mutableStateOf(false)
    }
    // When estimates are unavailable the sheet still shows the picker with
    // static placeholder rates rather than an empty sheet.
    val rows: List<FeePickerRow> = remember(feeEstimates, rbfFloorSatPerVb) {
        // Rows are rebuilt only when the estimates or the floor change. The fallback rates are the
        // same as staticPresets, so the chips and the sheet agree when nothing was fetched.
        val base = if (feeEstimates != null) listOf(
            FeePickerRow(R.string.fee_picker_slow, R.string.fee_picker_slow_hint,
                feeEstimates.slowSatPerVb),
            FeePickerRow(R.string.fee_picker_normal, R.string.fee_picker_normal_hint,
                feeEstimates.normalSatPerVb),
            FeePickerRow(R.string.fee_picker_fast, R.string.fee_picker_fast_hint,
                feeEstimates.fastSatPerVb),
        ) else listOf(
            FeePickerRow(R.string.fee_picker_slow, R.string.fee_picker_slow_hint, 1.0f),
            FeePickerRow(R.string.fee_picker_normal, R.string.fee_picker_normal_hint, 5.0f),
            FeePickerRow(R.string.fee_picker_fast, R.string.fee_picker_fast_hint, 15.0f),
        )
        // Each rate is raised to at least the floor, so estimates 2, 6 and 20 with a floor of 8
        // become 8, 8 and 20. A floor of zero or less leaves the rates unchanged.
        if (rbfFloorSatPerVb > 0f)
            base.map { row ->
                row.copy(satPerVb = max(row.satPerVb, rbfFloorSatPerVb))
            }
        else base
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(
                text = stringResource(R.string.fee_picker_title),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            if (feeEstimates == null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.fee_picker_defaults_note),
                    color = textFaded,
                    fontSize = 11.sp,
                )
            }
            Spacer(Modifier.height(8.dp))
            // A row is active when currentSatPerVb lies within 0.01 of its rate, and after floor
            // raising two rows can both be active. A click reports the row's rate and then closes
            // the sheet.
            rows.forEach { row ->
                FeePickerOptionRow(
                    label = stringResource(row.labelKey),
                    hint = stringResource(row.targetKey),
                    satPerVb = row.satPerVb,
                    btcUsd = btcUsd,
                    vsizeVb = vsizeEstimate,
                    active = kotlin.math.abs(currentSatPerVb - row.satPerVb) < 0.01f,
                    onClick = { onPick(row.satPerVb); onDismiss() },
                )
                Spacer(Modifier.height(8.dp))
            }
            // Custom row — opens a dialog for a manual rate.
            val customActive = rows.none { kotlin.math.abs(currentSatPerVb - it.satPerVb) < 0.01f }
            // Custom is active only when no row matched, so a current rate of 7.3 highlights it.
            // It passes a null rate, so no rate or USD line is drawn, and a click only opens the
            // dialog while the sheet stays open.
            FeePickerOptionRow(
                label = stringResource(R.string.fee_picker_custom),
                hint = stringResource(R.string.fee_picker_custom_hint),
                satPerVb = null,
                btcUsd = 0.0,
                vsizeVb = vsizeEstimate,
                active = customActive,
                onClick = { showCustomDialog.value = true },
            )
            Spacer(Modifier.height(12.dp))
        }
    }

    // Accepting closes the dialog, reports the rate and then dismisses the sheet, in that order.
    // Cancelling closes only the dialog and leaves the sheet open.
    if (showCustomDialog.value) {
        FeePickerCustomDialog(
            initialSatPerVb = currentSatPerVb,
            floorSatPerVb = rbfFloorSatPerVb,
            onDismiss = { showCustomDialog.value = false },
            onAccept = { picked ->
                showCustomDialog.value = false
                onPick(picked)
                onDismiss()
            },
        )
    }
}

/**
 * One selectable row. The label and hint sit on the left in a column that takes the spare width.
 * When satPerVb is given, the rate and an optional USD estimate sit on the right. Active rows get
 * a primary tint on the background and on the text.
 */
@Composable
private fun FeePickerOptionRow(
    label: String,
    hint: String,
    satPerVb: Float?,
    btcUsd: Double,
    vsizeVb: Int,
    active: Boolean,
    onClick: () -> Unit,
) {
    // background is applied before clickable and padding, so both the rounded tint and the click
    // area span the whole row, padding included.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(
                    if (active) MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                    else glass,
                    RoundedCornerShape(12.dp),
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                color =
                    if (active) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(text = hint, color = textFaded, fontSize = 11.sp)
        }
        if (satPerVb != null) {
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = stringResource(R.string.fee_picker_rate_format, formatSatPerVb(satPerVb)),
                    color =
                        if (active) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // A btcUsd of zero, the default, hides the USD line.
                if (btcUsd > 0) {
                    // The fee in sats is the rate times the vbytes, truncated. For example, 5
                    // sat/vB × 200 vB = 1000 sats. A negative product is clamped to zero.
                    val feeSats = (satPerVb * vsizeVb).toLong().coerceAtLeast(0L)
                    // Dividing sats by 1e8 gives BTC before the price is applied, so 1000 sats at
                    // 60000 USD per BTC is 0.60 USD.
                    val feeUsd = feeSats * btcUsd / 1e8
                    Text(
                        text =
                            stringResource(
                                R.string.fee_picker_est_usd_format,
                                String.format("%.2f", feeUsd),
                            ),
                        color = textFaded,
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/**
 * Text entry for a manual rate. The field starts from initialSatPerVb with trailing zeros removed.
 * Confirm stays disabled until the text parses to a rate from 1 to 1000 that also meets
 * floorSatPerVb when that floor is positive.
 */
@Composable
private fun FeePickerCustomDialog(
    initialSatPerVb: Float,
    floorSatPerVb: Float,
    onDismiss: () -> Unit,
    onAccept: (Float) -> Unit,
) {
    // remember has no keys, so initialSatPerVb is read only when the dialog enters composition,
    // and later changes don't reset what the user typed. With Locale.ROOT, 5.0 becomes "5.00" and
    // then "5", and 12.5 becomes "12.5".
    val raw = remember {
        androidx.compose.runtime.mutableStateOf(
            String.format(java.util.Locale.ROOT, "%.2f", initialSatPerVb)
                .trimEnd('0')
                .trimEnd('.')
        )
    }
    val parsed = raw.value.toFloatOrNull()
    // With a floor of 8, "7.5" is rejected and "8" is accepted. With no floor, "0.5" and "1500"
    // are both rejected because they fall outside 1 to 1000.
    val valid =
        parsed != null && parsed >= 1f && parsed <= 1000f &&
            (floorSatPerVb <= 0f || parsed >= floorSatPerVb)
    // The confirm handler repeats the validity check alongside the enabled flag. Its null test
    // also lets parsed be passed on as a non-null Float.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { if (valid && parsed != null) onAccept(parsed) },
                enabled = valid,
            ) { Text(text = stringResource(R.string.btn_send)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.btn_cancel)) }
        },
        title = { Text(text = stringResource(R.string.fee_picker_custom)) },
        text = {
            Column {
                val body =
                    if (floorSatPerVb > 0f)
                        stringResource(R.string.fee_picker_custom_body_floored, formatSatPerVb(floorSatPerVb))
                    else stringResource(R.string.fee_picker_custom_body)
                Text(text = body, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(8.dp))
                // isError stays off for blank text, so an empty field disables confirm without
                // showing the error state.
                OutlinedTextField(
                    value = raw.value,
                    onValueChange = { raw.value = it },
                    label = { Text(text = stringResource(R.string.fee_picker_title)) },
                    isError = !valid && raw.value.isNotBlank(),
                    keyboardOptions =
                        KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
            }
        },
    )
}
