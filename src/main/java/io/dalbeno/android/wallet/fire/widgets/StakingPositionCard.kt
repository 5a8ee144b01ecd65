/*
 * Renders one staking position as a rounded card: a text column showing the locked amount, the
 * claimable reward, the multiplier and the unlock status, with optional split and expired notes,
 * followed by a row of action buttons. Every value comes straight from the StakingPosition passed
 * in. The card holds no state of its own, and taps only invoke the onClaim and onUnstake callbacks
 * that the caller supplies. The usdLabel string is shown exactly as given and defaults to a dash.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.StakingPosition

/**
 * **STAKED position card** with `[Claim]` / `[Unstake]` actions.
 */
@Composable
fun StakingPositionCard(
    position: StakingPosition,
    onClaim: () -> Unit,
    onUnstake: () -> Unit,
    modifier: Modifier = Modifier,
    usdLabel: String = "—",
) {
    // Converts basis points to a factor with two decimals, dividing as a float so fractions
    // survive: a multiplierBps of 15000 gives 15000 / 10000 = 1.5, shown as "1.50×".
    val multiplierDisplay = "%.2f×".format(position.multiplierBps / 10_000f)
    // The lock duration arrives as a string, so a flexible position is detected by comparing its
    // trimmed text to "0". Any other value, including an empty string, falls through to the
    // block-based label.
    val unlockLabel = if (position.lockDurationBlocks.trim() == "0") {
        "Flex (unlocked)"
    } else {
        // A blank lockEndBlock shows a dash instead of an empty block number.
        val block = position.lockEndBlock.trim().ifEmpty { "—" }
        "Unlocks block #$block"
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 lets this text column take all the width left in the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                // Both amounts pass through FireFormat.u128ToDecimal; the deposit is labelled LP
                // and the claimable reward FIRE.
                Text(
                    "Locked: ${FireFormat.u128ToDecimal(position.depositAmount)} LP ($usdLabel)",
                    color = textPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    "Claimable: ${FireFormat.u128ToDecimal(position.claimableNow)} FIRE",
                    color = textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "Mult: $multiplierDisplay · $unlockLabel",
                    color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
                // Split / expired badges.
                if (position.isSplit) {
                    Text(
                        "split — merge FIRE-PT on the FIRE-PT tab to unstake",
                        color = fire,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The split and expired flags are checked independently, so both notes can appear
                // at once.
                if (position.isExpired) {
                    Text(
                        "expired — redeem ships with the staking factory's epoch opcode",
                        color = fire,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Claim is offered for every position, whatever its split or expired state, and each
            // button takes an equal weighted share of the row.
            OutlinedButton(
                onClick = onClaim,
                modifier = Modifier.weight(1f),
            ) { Text("Claim") }
            // Split positions can't be unstaked here; the button is hidden
            // and the "split" badge above points to the FIRE-PT tab.
            if (!position.isSplit) {
                // When this button is left out, Claim's weight lets it fill the whole row alone.
                FilledTonalButton(
                    onClick = onUnstake,
                    modifier = Modifier.weight(1f),
                ) { Text("Unstake") }
            }
        }
    }
}
