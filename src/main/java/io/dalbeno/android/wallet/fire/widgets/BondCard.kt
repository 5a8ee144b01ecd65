/*
 * Renders one bond as a card row: the left column shows the total and vested amounts formatted by
 * FireFormat.u128ToDecimal, with a progress bar filled from computeVestPct, and the right column
 * holds a claim button. Amounts arrive as integer strings and are parsed here only to derive the
 * bar's ratio. Claiming is left entirely to the caller's callback.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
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
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.UserBond

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * One vesting FIRE bond. Shows the burn amount, the vested portion with a
 * progress bar, and a claim action.
 */
@Composable
fun BondCard(
    bond: UserBond,
    onClaimVested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomputed on each recomposition from the raw strings; for example, vested "250" of total
    // "1000" gives 0.25.
    val vestPct = computeVestPct(bond.vestedAmount, bond.fireAmount)

    // The background is applied before the padding, so the rounded glass fill spans the padded
    // area too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take all the width the button leaves, keeping the button at
        // the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "${FireFormat.u128ToDecimal(bond.fireAmount)} FIRE",
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "Vested: ${FireFormat.u128ToDecimal(bond.vestedAmount)}",
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            // Progress is passed as a lambda, so the value is read when the bar draws.
            LinearProgressIndicator(
                progress = { vestPct },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                color = fire,
                trackColor = hairline,
            )
        }
        Column(
            modifier = Modifier.padding(start = 12.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The card does no claiming itself; it only invokes onClaimVested.
            OutlinedButton(onClick = onClaimVested) { Text("Claim vested") }
        }
    }
}

/** Vested share of the bond in [0, 1]; 0 when either amount is blank, zero or unparsable. */
private fun computeVestPct(vested: String, total: String): Float {
    val v = vested.trim()
    val t = total.trim()
    if (v.isEmpty() || t.isEmpty()) return 0f
    // BigInteger accepts only whole numbers, so "1.5" or non-digit text throws and falls back to
    // 0.
    return try {
        val ti = BigDecimal(BigInteger(t))
        // A zero total returns 0 before any division; otherwise the quotient keeps 4 decimals (1
        // of 3 gives 0.3333) and is clamped to 0–1.
        if (ti.signum() == 0) 0f
        else BigDecimal(BigInteger(v))
            .divide(ti, 4, RoundingMode.HALF_UP)
            .toFloat()
            .coerceIn(0f, 1f)
    } catch (_: Throwable) { 0f }
}
