package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.QrCode
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.FractalNetworkBadge
import io.dalbeno.android.wallet.fractal.FractalRecipient

// Tabular digits keep the grouped address columns aligned
private val AddressDigits = TextStyle(
    fontFamily = dalbenoSans,
    fontFeatureSettings = "tnum",
)

/**
 * Shows one address three ways: as a QR code, as grouped text, and through a copy button.
 */
@Composable
private fun AddressCard(address: String) {
    val copy = rememberCopy(address)
    GlassCard {
        // QR on white
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Shadow comes before clip so it is drawn outside the rounded corners; padding after
            // the white background leaves a white margin around the code, which scanners need.
            Box(
                Modifier
                    .shadow(6.dp, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(12.dp)
            ) {
                QrCode(address, size = 200.dp)
            }
        }
        // grouped address + network badge
        Row(verticalAlignment = Alignment.Top) {
            // Grouping is only for reading; the QR and the copy action both use the raw address.
            val text = FractalRecipient.grouped(address)
            // weight(1f) makes the text wrap within the width left after the spacer and badge.
            Text(
                text = text,
                style = AddressDigits,
                color = textPrimary,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        }
        SecondaryButton(label = stringResource(R.string.fractal_copy_address), onClick = copy)
        Text(
            stringResource(R.string.fractal_valid_now),
            fontSize = 12.sp, lineHeight = 16.sp, color = textMuted,
        )
    }
}
