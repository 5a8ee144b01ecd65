/*
 * Renders the pending recovery phrase from OnboardingViewModel as a scrollable numbered grid,
 * shows a status line for the view-model's import scan, and decides whether Continue is enabled.
 * The screen keeps no state of its own except a remembered validity flag. It collects
 * pendingPhrase, ackSaved and importScan, derives the word list and the validity flag from them,
 * and recomposes whenever any of them emits. Continue needs three things: the acknowledgment
 * ticked, a standard word count, and a phrase that passes validateMnemonic. Back calls vm.cancel()
 * before onBack(). SeedCell, importScanLine and accountNumbers only format cells and scan results.
 */
package io.dalbeno.android.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import uniffi.dalbeno_wallet_ffi.ImportAccountScan
import uniffi.dalbeno_wallet_ffi.validateMnemonic

/**
 * The recovery-phrase screen. The pending phrase from the shared onboarding
 * view-model is rendered in a numbered 3-column grid. The user confirms
 * they've backed it up, then taps Continue. Back cancels via the view-model
 * and pops back.
 */
@Composable
fun OnboardingSeedReviewScreen(
    vm: OnboardingViewModel,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    // Each collected value recomposes the screen when the view-model emits, so the grid, checkbox
    // and status line always reflect the latest view-model state.
    val phrase by vm.pendingPhrase.collectAsState()
    val ack by vm.ackSaved.collectAsState()
    val importScan by vm.importScan.collectAsState()

    // Trimming and then splitting on runs of whitespace means extra spaces or line breaks between
    // words never produce empty entries. A blank phrase splits to a single empty string, which the
    // filter removes, and a null phrase yields an empty list.
    val words = phrase?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() } ?: emptyList()
    // Keyed on phrase, so the validateMnemonic call runs again only when the phrase changes, not
    // on every recomposition such as toggling the checkbox. An empty phrase is rejected without
    // calling it, and any exception it throws counts as invalid.
    val valid = remember(phrase) {
        val trimmed = phrase?.trim().orEmpty()
        trimmed.isNotEmpty() && runCatching { validateMnemonic(trimmed) }.getOrDefault(false)
    }
    // All three checks must hold. For example, 12 words that fail validation leave Continue
    // disabled even with the box ticked, and 13 valid-looking words fail the length check.
    val canContinue = ack && seedReviewWordCountOk(words.size) && valid

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 60.dp, bottom = 24.dp),
        ) {
            Text(
                text = stringResource(R.string.seed_review_title),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(6.dp))
            // The count shown is at least 12, so an empty or short phrase still reads as 12 words,
            // matching the minimum grid size.
            Text(
                text = stringResource(R.string.seed_review_blurb_count_fmt, words.size.coerceAtLeast(12)),
                style = MaterialTheme.typography.bodyMedium,
                color = textMuted,
            )

            Spacer(Modifier.height(24.dp))

            // Numbered grid — 3 columns of index + word pill, at least 12 cells.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(glass)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Integer division rounds up to whole rows. 12 words give (12+2)/3 = 4 rows,
                    // 13 words give 5 rows with two blank cells, and an empty list still draws 4
                    // rows.
                    val rows = (words.size.coerceAtLeast(12) + 2) / 3
                    repeat(rows) { r ->
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            repeat(3) { c ->
                                val i = r * 3 + c
                                // Cells past the end of the word list show an empty word but keep
                                // their 1-based number, so the grid always has complete rows.
                                val w = words.getOrNull(i).orEmpty()
                                SeedCell(
                                    index = i + 1,
                                    word = w,
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                }
            }

            // Import-scan status line, shown only when there is something to report.
            importScanLine(importScan)?.let { line ->
                Spacer(Modifier.height(8.dp))
                Text(text = line, style = MaterialTheme.typography.bodySmall, color = textMuted)
            }

            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(glassRaised)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checked state comes from the collected ack value, and each toggle is handed
                // to vm.setAck rather than held locally.
                Checkbox(checked = ack, onCheckedChange = vm::setAck)
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.seed_review_confirm_saved),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Back is never disabled, unlike Continue, and tells the view-model to cancel
                // before handing control to the caller's onBack.
                OutlinedButton(
                    onClick = { vm.cancel(); onBack() },
                    modifier = Modifier.weight(1f).height(60.dp),
                    shape = RoundedCornerShape(buttonRadius),
                ) { Text(stringResource(R.string.common_back)) }

                // The button does not read the phrase itself; it only forwards to onContinue when
                // canContinue allowed the tap.
                FilledTonalButton(
                    onClick = onContinue,
                    modifier = Modifier.weight(1f).height(60.dp),
                    enabled = canContinue,
                    shape = RoundedCornerShape(buttonRadius),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = primaryFill,
                        contentColor = onPrimary,
                    ),
                ) { Text(stringResource(R.string.common_continue)) }
            }
        }
    }
}

@Composable
private fun SeedCell(index: Int, word: String, modifier: Modifier = Modifier) {
    // The number column has a fixed 16.dp width so words line up across rows, and each word is
    // limited to one line inside its equal-weight cell.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(glassRaised)
            .padding(horizontal = 6.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = index.toString(),
            modifier = Modifier.width(16.dp),
            color = textFaded,
            fontSize = 10.sp,
            fontFamily = dalbenoMono,
        )
        Text(
            text = word,
            color = frostBright,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = dalbenoMono,
            maxLines = 1,
        )
    }
}

/** Whether [count] is a standard BIP39 mnemonic length (12, 15, 18, 21 or 24 words). */
internal fun seedReviewWordCountOk(count: Int): Boolean = count in setOf(12, 15, 18, 21, 24)

@Composable
private fun importScanLine(state: OnboardingViewModel.LoadState<ImportAccountScan>): String? = when (state) {
    OnboardingViewModel.LoadState.Idle -> null
    OnboardingViewModel.LoadState.Loading -> stringResource(R.string.import_scan_running)
    is OnboardingViewModel.LoadState.Failed -> stringResource(R.string.import_scan_failed)
    is OnboardingViewModel.LoadState.Ready -> {
        // Account index 0 is left out of the funded list, while unread indexes are shown
        // unfiltered. For example, funded indexes [0, 2] and unread [1] produce a found line
        // listing "3" and an unread line listing "2".
        val funded = state.value.funded.filter { it.index > 0u }.map { it.index }
        val unread = state.value.unread
        val parts = listOfNotNull(
            if (funded.isEmpty()) null else stringResource(
                R.string.import_scan_found, accountNumbers(funded),
            ),
            if (unread.isEmpty()) null else stringResource(
                R.string.import_scan_unread, accountNumbers(unread),
            ),
        )
        // When both lists end up empty, the joined text is empty and takeIf turns it into null, so
        // a Ready scan with nothing to report hides the line just like Idle.
        parts.joinToString("\n").takeIf { it.isNotEmpty() }
    }
}

/** Display account position — 1-based (index 0 is shown as 1). */
fun accountNumbers(indexes: List<UInt>): String = indexes.joinToString(", ") { (it + 1u).toString() }
