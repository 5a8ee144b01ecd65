package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/** Height of the seam between the pay and receive cards, where the flip disc sits. */
internal val SEAM_H: Dp = 12.dp

/** The amount font shrinks as the longer of the two figures grows, so both fit one line. */
internal fun amountFontSizeFor(chars: Int): TextUnit = when {
    chars <= 8 -> 34.sp
    chars <= 12 -> 28.sp
    chars <= 16 -> 22.sp
    else -> 18.sp
}

/** The small caption at the head of an asset card ("You pay", "You receive"). */
@Composable
internal fun CardHeadLabel(text: String) {
    Text(text, color = textMuted, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/** The round flip button drawn over the seam between the two cards. */
@Composable
internal fun FlipDisc(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    Box(
        Modifier.size(36.dp).clip(CircleShape).background(glassRaised).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, contentDescription, tint = frostBright, modifier = Modifier.size(18.dp)) }
}

/**
 * One side of a swap form: the head label (or [labelAccessory] in its place), the amount (editable
 * or shown), the asset chip that opens the picker, the balance line and, when [onMax] is set, a Max
 * action. The top card rounds its top corners, the other its bottom ones, so the pair reads as one.
 */
@Composable
internal fun AssetCard(
    fontSize: TextUnit,
    label: String,
    symbol: String,
    balance: String,
    amount: String,
    error: String?,
    editable: Boolean,
    onAmountChange: (String) -> Unit,
    onSymbolTap: () -> Unit,
    onMax: (() -> Unit)?,
    height: Dp,
    balanceMuted: Boolean = false,
    labelAccessory: (@Composable RowScope.() -> Unit)? = null,
    topCard: Boolean = false,
) {
    val r = cardRadius
    val shape = if (topCard) RoundedCornerShape(r, r, 4.dp, 4.dp) else RoundedCornerShape(4.dp, 4.dp, r, r)
    Column(
        Modifier.fillMaxWidth().height(height).clip(shape).background(glass).padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (labelAccessory != null) labelAccessory() else CardHeadLabel(label)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            val style = TextStyle(fontFamily = dalbenoSans, fontFeatureSettings = "tnum", fontSize = fontSize, color = textPrimary)
            Box(Modifier.weight(1f)) {
                if (amount.isEmpty()) Text("0", style = style.copy(color = textFaded))
                BasicTextField(
                    value = amount,
                    onValueChange = onAmountChange,
                    enabled = editable,
                    readOnly = !editable,
                    singleLine = true,
                    textStyle = style,
                    cursorBrush = SolidColor(frostBright),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                symbol,
                color = textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clip(RoundedCornerShape(50)).background(glassRaised).clickable(onClick = onSymbolTap)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                error ?: balance,
                color = if (error != null) danger else if (balanceMuted) textFaded else textMuted,
                fontSize = 12.sp, modifier = Modifier.weight(1f),
            )
            if (onMax != null) {
                Text(
                    stringResource(R.string.swap_max_button), color = frost, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(onClick = onMax).padding(start = 8.dp),
                )
            }
        }
    }
}
