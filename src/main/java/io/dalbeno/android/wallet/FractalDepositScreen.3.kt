package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.security.setClipboardAutoWipe
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight

@Composable
private fun GlassCard(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(cardRadius)
    // Shadow comes before clip so it draws outside the rounded bounds. Clip precedes background so
    // the fill follows the corners. Padding comes last so it sits inside the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

@Composable
private fun SecondaryButton(label: String, onClick: () -> Unit) {
    val shape = RoundedCornerShape(buttonRadius)
    // Clip precedes clickable so the ripple stays within the rounded shape. Padding after
    // clickable makes the whole padded area tappable.
    Box(
        modifier = Modifier
            .shadow(2.dp, shape)
            .clip(shape)
            .background(glassRaised)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun TextLink(label: String, onClick: () -> Unit) {
    // Vertical padding after clickable enlarges the tap target without drawing a background.
    Text(
        label,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 2.dp),
        color = frost,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * LocalContext and stringResource can only be read during composition, so they are resolved here
 * and captured, because the returned lambda runs later from a click handler. The scope belongs to
 * this composition and is cancelled when the caller leaves it.
 */
@Composable
private fun rememberCopy(address: String): () -> Unit {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val msg = stringResource(R.string.fractal_address_copied)
    return {
        // The same message serves as the clipboard label and as the toast text.
        setClipboardAutoWipe(ctx, msg, address, scope, sensitive = false)
        ToastHub.show(msg)
    }
}
