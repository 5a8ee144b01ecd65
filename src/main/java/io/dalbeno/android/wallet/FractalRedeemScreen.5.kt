package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.accentContrast
import io.dalbeno.android.ui.accentPressed
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.topHighlight
import io.dalbeno.android.wallet.fractal.ApproveRefusal
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import io.dalbeno.android.wallet.fractal.Refusal
import io.dalbeno.android.wallet.fractal.approveRefusalRes

// ───────────────────────── components ─────────────────────────

/** A small secondary line. */
@Composable
private fun DetailLine(text: String) {
    Text(text, color = textMuted, fontSize = 13.sp, lineHeight = 17.sp)
}

/**
 * The standard translucent card: `glass` fill, top-highlight, card radius,
 * ambient shadow.
 */
@Composable
private fun GlassCard(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(cardRadius)
    // Modifier order matters here. The shadow comes before the clip, with clip = false, so it is
    // not cut off. The clip precedes the fill and highlight so both follow the rounded shape.
    // Padding is last so it insets only the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape, clip = false)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/**
 * The frost→accentPressed gradient CTA; dimmed when not [enabled].
 */
@Composable
private fun PrimaryButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(buttonRadius)
    val gradient = Brush.linearGradient(listOf(frost, accentPressed))
    // Both container colors are transparent so the gradient drawn by the background modifier shows
    // through. The disabled content color matches the enabled one, so a disabled button is dimmed
    // only by the alpha. The alpha comes before the background in the chain, so the gradient dims
    // along with the label.
    FilledTonalButton(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = Color.Transparent,
            contentColor = accentContrast,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = accentContrast,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .alpha(if (enabled) 1f else 0.45f)
            .background(gradient, shape),
    ) {
        Text(ctaLabel(label), fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Localized text for a [Refusal] reason. The [Refusal.BELOW_MIN] text takes
 * the minimum formatted by [FractalSwapForm.fbText].
 */
fun refusalText(ctx: Context, why: Refusal, destination: String, minBase: Long): String =
    when (why) {
        // This when covers every Refusal value, so a new value fails to compile until it gets a
        // text. destination is used only for INVALID_DESTINATION, and minBase only for BELOW_MIN.
        Refusal.HARDWARE_WALLET -> ctx.getString(R.string.fractal_redeem_hardware_wallet)
        Refusal.INVALID_DESTINATION ->
            ctx.getString(R.string.fractal_destination_invalid_fmt, destination)
        Refusal.BELOW_MIN -> ctx.getString(
            R.string.fractal_redeem_below_min_fmt,
            FractalSwapForm.fbText(minBase),
        )
        Refusal.ABSORBED -> ctx.getString(R.string.fractal_redeem_too_small)
        Refusal.GROUP_ADDRESS -> ctx.getString(R.string.fractal_redeem_group_address)
        Refusal.GROUP_UNREADABLE -> ctx.getString(R.string.fractal_redeem_group_unreadable)
    }

/**
 * Localized text for an [ApproveRefusal] reason: a format string filled with
 * the localized reason.
 */
private fun approveRefusalText(ctx: Context, why: ApproveRefusal): String {
    // The pair holds two string resources: a format string and a reason, which is resolved first
    // and passed as the format's argument.
    val (fmt, arg) = approveRefusalRes(why)
    return ctx.getString(fmt, ctx.getString(arg))
}
