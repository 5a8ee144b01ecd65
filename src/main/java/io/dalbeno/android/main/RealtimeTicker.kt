package io.dalbeno.android.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.delay
import java.math.BigDecimal
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Single-row ticker showing the live BTC/USD price, the bitcoind and
 * metashrew heights and the age of the last fetch, with a hairline
 * divider below. Shows placeholders while no state is available.
 *
 * Color rules:
 *   - Muted dot: no state yet.
 *   - Green dot: state fetched within the last 30s.
 *   - Faded dot: state older than 30s.
 *   - Amber metashrew height: metashrew lags bitcoind by >= 2 blocks.
 */
@Composable
fun RealtimeTicker(ffi: RealtimeStateFfi?) {
    // 1Hz tick so "Xs ago" updates live.
    val nowMs = remember { mutableStateOf(System.currentTimeMillis()) }
    // Keyed on Unit, so the loop starts once when the ticker enters composition and is cancelled
    // at delay when it leaves.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            nowMs.value = System.currentTimeMillis()
        }
    }

    Surface(color = canvasDeep) {
        Column {
        Row(
            Modifier
                .fillMaxWidth()
                .background(canvasDeep)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Status dot
            val ageMs = if (ffi != null && ffi.fetchedAtUnixMs > 0uL)
                // A fetch timestamp of 0 gives ageMs -1. That falls outside the green range below,
                // and formatAge shows a dash. A timestamp later than the local clock gives a negative
                // age, a faded dot and a dash.
                nowMs.value - ffi.fetchedAtUnixMs.toLong() else -1L
            val dotColor = when {
                ffi == null -> textMuted
                ageMs in 0..30_000 -> emerald
                else -> frostBright.copy(alpha = 0.5f)
            }
            Box(
                Modifier
                    .size(7.dp)
                    .background(dotColor, CircleShape),
            )
            Spacer(Modifier.width(8.dp))

            // BTC/USD
            val priceStr = if (ffi != null && ffi.btcUsd > 0.0)
                "$" + formatPriceUsd(ffi.btcUsd) else "—"
            Text(
                priceStr,
                color = textPrimary,
                style = MaterialTheme.typography.labelMedium,
                fontFamily = dalbenoMono,
                fontWeight = FontWeight.SemiBold,
            )

            Spacer(Modifier.width(10.dp))
            Text(
                "·",
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.width(10.dp))

            // Heights — switch to amber when metashrew lags bitcoind by 2+.
            val btc = ffi?.btcHeight ?: 0uL
            val mh = ffi?.metashrewHeight ?: 0uL
            // The btc >= mh guard keeps the ULong subtraction from wrapping. If metashrew were
            // ahead, btc - mh would become a huge value and turn the height amber, so the gap is 0
            // instead.
            val gap = if (ffi != null && btc >= mh) btc - mh else 0uL
            val mhColor = when {
                ffi == null -> textPrimary
                gap >= 2uL -> amber
                else -> textPrimary
            }
            Text(
                text = if (ffi != null) "btc " else "",
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                text = if (ffi != null) "#" + formatHeight(btc) else "—",
                color = textPrimary,
                style = MaterialTheme.typography.labelMedium,
                fontFamily = dalbenoMono,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = if (ffi != null) "ms " else "",
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                text = if (ffi != null) "#" + formatHeight(mh) else "",
                color = mhColor,
                style = MaterialTheme.typography.labelMedium,
                fontFamily = dalbenoMono,
            )

            // Takes all leftover width, pushing the age text to the right edge.
            Spacer(Modifier.weight(1f))

            // Right-aligned age — subtle.
            Text(
                formatAge(ageMs),
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // Bottom hairline divider so it visually separates from the
        // wallet pane below.
        Box(Modifier.fillMaxWidth().padding(horizontal = 14.dp)) {
            // fillMaxWidth comes first and fixes the width, so the 0dp width from size yields to
            // it. The 1dp height sets the line thickness.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(hairline)
                    .size(0.dp, 1.dp),
            )
        }
        }
    }
}

private fun formatPriceUsd(usd: Double): String {
    // Thousands separators; two decimals unless the cents are zero.
    val intPart = usd.toLong()
    // Reverse, group by three, then reverse back: "1234567" becomes "765,432,1" and then
    // "1,234,567".
    val s = intPart.toString().reversed().chunked(3).joinToString(",").reversed()
    // Cents are truncated, not rounded: 64250.999 shows as 64,250.99. The clamp keeps the value to
    // two digits.
    val frac = (BigDecimal.valueOf(usd) - BigDecimal.valueOf(intPart)).movePointRight(2).toLong().coerceIn(0L, 99L)
    return if (frac == 0L) s else "%s.%02d".format(s, frac)
}

private fun formatHeight(h: ULong): String {
    val s = h.toString()
    return s.reversed().chunked(3).joinToString(",").reversed()
}

private fun formatAge(ms: Long): String {
    if (ms <= 0L) return "—"
    // Integer division truncates, so 119s shows "1m ago" and 3599s shows "59m ago".
    val s = ms / 1000
    return when {
        s < 60 -> "${s}s ago"
        s < 3600 -> "${s / 60}m ago"
        else -> "${s / 3600}h ago"
    }
}

/**
 * Compact two-line price block for inline use in a header. Shows
 * BTC/USD on top and the bitcoind block height below it.
 */
@Composable
fun HeaderPriceBlock(ffi: RealtimeStateFfi?, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        val priceStr = if (ffi != null && ffi.btcUsd > 0.0)
            "BTC/USD $" + formatPriceUsd(ffi.btcUsd) else "—"
        Text(
            priceStr,
            color = textFaded,
            fontSize = 11.sp,
            fontFamily = dalbenoMono,
            maxLines = 1,
        )
        // "%,d" uses the default locale's grouping separator, so this can differ from the fixed
        // comma that formatHeight produces.
        Text(
            if (ffi != null) "block #%,d".format(ffi.btcHeight.toLong()) else "—",
            color = textFaded,
            fontSize = 11.sp,
            fontFamily = dalbenoMono,
            maxLines = 1,
        )
    }
}
