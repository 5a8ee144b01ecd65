package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.math.BigInteger
import uniffi.dalbeno_wallet_ffi.computeCreatePoolLpMint

/**
 * Expected LP mint preview for the current `amountA`/`amountB` typed.
 * The value is empty while either amount is missing or non-positive,
 * or when the mint can't be computed.
 */
@Composable
private fun ExpectedLpMintHint(
    amountA: String,
    amountB: String,
) {
    val expectedLp = remember(amountA, amountB) {
        val aD = amountA.toDoubleOrNull() ?: 0.0
        val bD = amountB.toDoubleOrNull() ?: 0.0
        if (aD <= 0.0 || bD <= 0.0) ""
        else {
            val aRaw = doubleToBaseUnits(aD, 8).toString()
            val bRaw = doubleToBaseUnits(bD, 8).toString()
            try {
                val raw = computeCreatePoolLpMint(aRaw, bRaw).toBigIntegerOrNull() ?: BigInteger.ZERO
                if (raw.signum() == 0) ""
                else formatRawSubunitsAt8(raw)
            } catch (_: Throwable) {
                ""
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            // Muted label on top, primary value below.
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Expected LP",
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.SemiBold,
                color = textMuted,
            )
            Text(
                expectedLp,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
                color = textPrimary,
            )
        }
    }
}

private fun formatRawSubunitsAt8(raw: BigInteger): String {
    val scale = BigInteger.TEN.pow(8)
    val whole = raw.divide(scale)
    val frac = raw.mod(scale)
    if (frac.signum() == 0) return whole.toString()
    val fracStr = frac.toString().padStart(8, '0').trimEnd('0')
    return if (fracStr.isEmpty()) whole.toString() else "$whole.$fracStr"
}

/** Info note shown to the first liquidity provider of a pair. */
@Composable
private fun FirstLpInfoNote() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(frostBright.copy(alpha = 0.08f), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            "You're the first LP for this pair — your amounts set the initial price.",
            style = MaterialTheme.typography.bodySmall,
            color = textPrimary,
        )
    }
}

private fun formatPrice(v: Double): String = when {
    v == 0.0 -> "0"
    kotlin.math.abs(v) >= 1e6 -> "".format(v)
    kotlin.math.abs(v) >= 1 -> "".format(v).trimEnd('0').trimEnd(*charArrayOf())
    else -> "".format(v).trimEnd('0').trimEnd(*charArrayOf())
}
