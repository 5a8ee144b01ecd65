package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * Tappable row for Drive backup. With onDialog the row is filled with glassRaised and its badge
 * with glass; otherwise they use glass and canvasRise, so the badge fill always differs from the
 * row fill.
 */
@Composable
fun DriveBackupAddRow(
    onDialog: Boolean = false,
    onClick: () -> Unit,
) {
    // The modifier order puts clickable after the background but before the padding, so the whole
    // row, including its padding and its 56 dp minimum height, is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .let {
                if (onDialog) it.background(glassRaised, RoundedCornerShape(12.dp))
                else it.background(glass, RoundedCornerShape(12.dp))
            }
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .let {
                    if (onDialog) it.background(glass, CircleShape)
                    else it.background(canvasRise, CircleShape)
                },
            contentAlignment = Alignment.Center,
        ) {
            // Both icons pass a null content description, so screen readers skip them and read
            // only the two text lines.
            Icon(Icons.Filled.CloudDownload, null, modifier = Modifier.size(18.dp), tint = frostBright)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text all the leftover width, which pushes the trailing upload icon
        // to the end edge.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(stringResource(R.string.drive_add_row_title), color = textPrimary, style = MaterialTheme.typography.titleSmall)
            Text(stringResource(R.string.drive_add_row_body), color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
        Icon(Icons.Filled.CloudUpload, null, modifier = Modifier.size(18.dp), tint = frostBright)
    }
}
