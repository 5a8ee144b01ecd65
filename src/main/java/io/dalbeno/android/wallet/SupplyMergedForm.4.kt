package io.dalbeno.android.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

// Supply form card: a label and balance header, then either a call-to-action
// bar, or an amount row (logo, amount field or display, asset chip) with a fiat line.
@Composable private fun SupplyCard(
    label: String,
    symbol: String,
    balance: String,
    amount: String,
    editable: Boolean,
    onAmount: (String) -> Unit,
    onPick: () -> Unit,
    pickEnabled: Boolean,
    kind: SupplyCardKind,
    ctaLabel: String? = null,
    onCtaClick: () -> Unit = {},
    usdLine: String? = null,
    lpAssetA: String = "",
    lpAssetB: String = "",
    onLogoDetail: (() -> Unit)? = null,
) {
    // The background and border share one 14dp shape, so their corners stay aligned.
    Column(
        modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(14.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(14.dp)).padding(14.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
            // The weighted spacer pushes the balance to the right edge, whatever the label's
            // length.
            Spacer(Modifier.weight(1f))
            Text("Balance: $balance", color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(10.dp))
        // A non-null `ctaLabel` wins over every other state, so `amount`, `editable`, `onAmount`,
        // `kind` and the pick arguments have no effect while it is set.
        if (ctaLabel != null) {
            // CTA state: a tappable bar in place of the amount row, nothing else.
            Box(
                modifier = Modifier.fillMaxWidth().height(48.dp)
                    .background(glassRaised, RoundedCornerShape(10.dp))
                    .clickable(onClick = onCtaClick).padding(horizontal = 14.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(ctaLabel, color = frostBright, fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall)
            }
            // Returning here also drops the amount row and the fiat line, while the label and
            // balance header above still show.
            return@Column
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Kinds other than TOKEN and LP draw no logo, but the 8dp spacer after this still
            // renders.
            when (kind) {
                SupplyCardKind.TOKEN -> SupplyAssetLogo(symbol, onLogoDetail)
                SupplyCardKind.LP -> LpPairLogo(lpAssetA, lpAssetB, 32.dp)
                else -> Unit
            }
            Spacer(Modifier.width(8.dp))
            // `onAmount` is wired only in the editable branch, so a display-only card never
            // reports edits.
            if (editable) {
                // Editable card: the amount field, with a large semibold monospace amount.
                OutlinedTextField(
                    value = amount, onValueChange = onAmount, modifier = Modifier.weight(1f),
                    textStyle = MaterialTheme.typography.titleLarge.copy(
                        color = textPrimary, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace,
                    ),
                    placeholder = { Text("0.0", color = textMuted) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = glass, unfocusedContainerColor = glass,
                        focusedBorderColor = frostBright, unfocusedBorderColor = hairline,
                    ),
                )
            } else {
                // Display-only card: same amount treatment, with a muted "0.0" while empty.
                Box(modifier = Modifier.weight(1f).height(56.dp)
                    .background(glass, RoundedCornerShape(10.dp))
                    .border(BorderStroke(1.dp, hairline), RoundedCornerShape(10.dp))
                    .padding(horizontal = 14.dp), contentAlignment = Alignment.CenterStart) {
                    // The colour check reads `amount`, not the shown text, so a literal "0.0"
                    // typed in still renders in the primary colour.
                    Text(amount.ifEmpty { "0.0" },
                        color = if (amount.isEmpty()) textMuted else textPrimary,
                        fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleLarge)
                }
            }
            Spacer(Modifier.width(10.dp))
            AssetChip(symbol, kind, pickEnabled, onPick)
        }
        // The fiat line's 40dp start padding matches the 32dp LP logo plus the 8dp spacer, lining
        // it up under the amount; kinds without a logo still get the same offset.
        Spacer(Modifier.height(4.dp))
        // Fiat line; a null `usdLine` shows a muted `—` placeholder instead of disappearing.
        Text(usdLine ?: "—", color = textMuted, fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(start = 40.dp))
    }
}
