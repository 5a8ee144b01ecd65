package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.math.BigDecimal
import java.math.RoundingMode

// Returns an 8-decimal plain string of {@code v}, truncated toward zero,
// so MAX never fills more than the balance. Returns null for the empty-balance cases.
fun maxFillText(v: Double): String? {
    // BigDecimal.valueOf throws on NaN or infinity, so those return null here instead.
    if (!v.isFinite() || v <= 0) return null
    // valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
    // DOWN truncates 1.123456789 to 1.12345678.
    val truncated = BigDecimal.valueOf(v).setScale(8, RoundingMode.DOWN)
    // Positive amounts below 1e-8 truncate to zero, for example 5e-9, and count as nothing
    // spendable.
    if (truncated.signum() <= 0) return null
    // toPlainString avoids exponent forms that stripTrailingZeros can produce: 100.0 prints "100",
    // not "1E+2".
    return truncated.stripTrailingZeros().toPlainString()
}

/** Spendable amount that MAX fills on the SEND screen, as a plain decimal string:
 *   - **BTC**: {@code effectiveSats - BtcSendReserve.reserveFor(...)}, rendered in BTC with
 *     trailing zeros trimmed; null when the result is below the 546-sat dust limit.
 *   - other assets: {@code available} truncated to 8 decimals via [maxFillText].
 *  Null when the balance is unknown or nothing is spendable. */
fun maxSpendable(
    isBtc: Boolean,
    effectiveSats: ULong?,
    available: Double?,
    feeRate: Float,
    kind: AddressKindPref = AddressKindPref.SEGWIT_P2WPKH,
    inputs: Int = 1,
    cards: Int = 1,
    alkaneCards: Int = 0,
    runesUnproven: Boolean = true
): String? {
    if (!isBtc) {
        val avail = available ?: return null
        if (avail <= 0.0) return null
        return maxFillText(avail)
    }
    val sats = effectiveSats ?: return null
    // The reserve can exceed the balance, making this negative; the dust check below catches that.
    val spendable = sats.toLong() -
        BtcSendReserve.reserveFor(feeRate, kind, inputs, cards, alkaneCards, runesUnproven)
    // Below the dust limit nothing can be sent.
    if (spendable < 546L) return null
    // Left-pads to at least 9 digits so there is always a whole part: 12345 sats becomes
    // "000012345", which gives "0.00012345"; 150000000 gives "1.5".
    val padded = spendable.toString().padStart(9, '0')
    val frac = padded.takeLast(8).trimEnd('0')
    val whole = padded.dropLast(8)
    // A whole number of BTC leaves an empty fraction and no trailing dot, for example 100000000
    // sats gives "1".
    return if (frac.isEmpty()) whole else "$whole.$frac"
}

/** Uppercased "recipient N" label. */
@Composable
private fun stringResourceRecipient(n: Int): String =
    stringResource(R.string.dalbeno_ext_send_recipient_n, n.toString()).uppercase()

/** Uppercase muted field label above each SEND input. */
@Composable
private fun SendFieldLabel(text: String) {
    Text(
        text.uppercase(),
        color = textMuted,
        fontSize = 11.sp,
        letterSpacing = 0.6.sp,
        lineHeight = 15.sp
    )
}

/** Inset input well: glassRaised fill, card-radius corners, 11dp/9dp padding,
 *  13/18 text (danger when invalid), faded placeholder, frostBright caret. */
@Composable
private fun SendInputWell(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
    isError: Boolean
) {
    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(cardRadius)).background(glassRaised)
            .padding(horizontal = 11.dp, vertical = 9.dp)
    ) {
        // The placeholder sits under the field in the same Box and uses the field's 13/18 text
        // metrics, so it lines up with the typed text.
        if (value.isEmpty()) {
            Text(placeholder, color = textFaded, fontSize = 13.sp, lineHeight = 18.sp)
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = if (isError) danger else textPrimary,
                fontSize = 13.sp,
                lineHeight = 18.sp
            ),
            cursorBrush = SolidColor(frostBright),
            singleLine = false,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/** Drop the ticker suffix from the formatted amount so the row-tap fill lands
 *  the displayed token as a bare amount in the SEND amount field. */
private fun bareAmount(v: Double, sym: String): String = formatAssetAmount(v, sym).substringBeforeLast(' ')
