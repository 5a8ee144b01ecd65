package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.frostBright
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

// A composable icon for the supply form's math symbols, plus helpers that
// format a supply balance and a USD caption.
@Composable
private fun MathIcon(plus: Boolean) {
    Box(
        Modifier.fillMaxWidth().height(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            if (plus) Icons.Filled.Add else Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = if (plus) "plus" else "yields",
            modifier = Modifier.size(24.dp),
            tint = frostBright,
        )
    }
}

private fun formatSupplyBalance(amount: Double, sym: String): String =
    if (amount <= 0) "0 $sym"
    else {
        // Eight decimals, then trailing zeros and a bare point are trimmed: 1.5 gives "1.50000000"
        // then "1.5", and 2.0 gives "2." then "2".
        val s = "%.8f".format(amount)
        "${s.trimEnd('0').trimEnd('.')} $sym"
    }

/**
 * "≈ $X" caption for the supply amount. The unit price is looked up by the
 * asset's id when one is given and positive, otherwise by its symbol.
 */
private fun formatUsdCaption(
    live: RealtimeStateFfi,
    amount: String,
    sym: String,
    id: String,
): String? {
    // Unparsable, zero or negative amounts get no caption at all.
    val n = amount.toDoubleOrNull() ?: return null
    if (n <= 0) return null
    val unitUsd =
        (if (id.isNotEmpty()) usdPerUnitById(live, id).takeIf { it > 0.0 } else null)
            ?: usdPerUnit(live, sym)
    // When neither lookup gives a positive price, the caption is omitted.
    if (unitUsd <= 0.0) return null
    val v = n * unitUsd
    // Values below one cent show as "< $0.01" instead of a formatted amount.
    return if (v < 0.01) "< $0.01" else "${"\u2248 "}$${formatUsdAmount(v)}"
}
