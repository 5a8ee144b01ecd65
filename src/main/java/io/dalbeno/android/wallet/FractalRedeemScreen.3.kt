package io.dalbeno.android.wallet

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.FractalNetworkBadge
import io.dalbeno.android.wallet.fractal.FractalRecipient
import io.dalbeno.android.wallet.fractal.fractalAddressText

// Destination field: label row with a paste action, the tappable address display and helper text.
@Composable
private fun DestinationField(destination: String, onTap: () -> Unit, onPasted: (String) -> Unit) {
    val cm = LocalClipboardManager.current
    val shape = RoundedCornerShape(buttonRadius)
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight pushes the paste action to the end of the row.
            Text(
                stringResource(R.string.fractal_destination_label),
                modifier = Modifier.weight(1f),
                fontSize = 13.sp,
                color = textFaded,
            )
            // The clipboard is read at tap time, not during composition; non-blank text reaches
            // onPasted untrimmed, so surrounding whitespace is kept.
            Text(
                stringResource(R.string.fractal_paste),
                modifier = Modifier.clickable {
                    // Blank clipboard content is ignored
                    cm.getText()?.text?.takeIf { it.isNotBlank() }?.let(onPasted)
                },
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                color = frost,
            )
        }
        // Clip comes before background and clickable so the fill and the press ripple follow the
        // rounded corners; padding comes last so the whole padded box is tappable.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(glassRaised)
                .clickable(onClick = onTap)
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Whitespace-only counts as empty and shows the placeholder; the network label and
            // badge appear only when an address is set.
            if (destination.isBlank()) {
                Text(
                    stringResource(R.string.fractal_destination_placeholder),
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    color = textFaded,
                )
            } else {
                // Grouping changes only what is shown here, not the destination value.
                Text(
                    FractalRecipient.grouped(destination),
                    modifier = Modifier.weight(1f),
                    style = fractalAddressText,
                    color = textPrimary,
                )
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.fractal_on_fractal), fontSize = 12.sp, color = textMuted)
                Spacer(Modifier.width(6.dp))
                FractalNetworkBadge()
            }
        }
        Text(
            stringResource(R.string.fractal_destination_helper),
            fontSize = 12.sp,
            color = textFaded,
            lineHeight = 16.sp,
        )
    }
}
