/*
 * Shows an error message in a tinted rounded card, with a title row holding a tappable Copy chip
 * and a selectable body. Tapping the chip hands the title and message to setClipboardAutoWipe and
 * flips a local copied flag. A keyed effect turns that flag back off after 1.5 seconds, and while
 * it is on the chip shows a check icon and the "Copied" string.
 */
package io.dalbeno.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.security.setClipboardAutoWipe
import kotlinx.coroutines.delay

/**
 * Error text plus an explicit Copy control. SelectionContainer gives
 * long-press copy; the Copy icon briefly switches to a "Copied" confirmation.
 */
@Composable
fun CopyableErrorText(
    message: String,
    title: String? = null,
    tint: Color = danger,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on message, so a new message starts with the chip back in its Copy state rather than
    // carrying over an earlier confirmation.
    var copied by remember(message) { mutableStateOf(false) }
    // The same resolved title serves as the visible heading and as the label passed with the
    // copied text.
    val displayTitle = title ?: stringResource(R.string.copyable_error_title)
    // The effect restarts only when copied changes value, so a second tap within the 1.5 seconds
    // does not extend the confirmation. When it falls back to false the effect runs again and does
    // nothing.
    LaunchedEffect(copied) {
        if (copied) {
            delay(1500)
            copied = false
        }
    }
    // The card background is the tint at 10% alpha, so the default danger tint gives a faint wash
    // behind the full-strength title.
    Column(
        modifier
            .fillMaxWidth()
            .background(tint.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                displayTitle,
                color = tint,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(end = 8.dp)
            )
            Spacer(Modifier.width(2.dp))
            // The clickable comes before padding in the chain, so the whole padded chip, not just
            // the icon and text, takes the tap.
            Row(
                Modifier
                    .background(glassRaised, RoundedCornerShape(6.dp))
                    .clickable {
                        // sensitive = false is passed explicitly because error text is copied here
                        // for sharing.
                        setClipboardAutoWipe(context, displayTitle, message, scope, sensitive = false)
                        copied = true
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon, its content description and its colour all switch on the same flag, so
                // they always agree with the label below.
                Icon(
                    if (copied) Icons.Filled.Check else Icons.Filled.ContentCopy,
                    contentDescription = stringResource(
                        if (copied) R.string.common_copied else R.string.copyable_error_copy_cd
                    ),
                    tint = if (copied) frost else frostBright,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(if (copied) R.string.common_copied else R.string.common_copy),
                    color = if (copied) frost else frostBright,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // Only the message is selectable, which gives long-press copy of part or all of it apart
        // from the chip.
        SelectionContainer {
            Text(message, color = textPrimary, style = MaterialTheme.typography.bodySmall)
        }
    }
}
