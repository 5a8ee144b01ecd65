/*
 * Renders a language picker: one system-default row followed by a row for each entry in
 * LanguagePref.SUPPORTED. The chosen tag lives in local Compose state seeded from
 * LanguagePref.load, and an empty tag stands for the system default. Each tap first updates that
 * state, so the checkmark moves on the next recomposition, and then passes the same tag to
 * LanguagePref.apply. LanguageRow holds no state of its own; it only lays out a flag, two labels
 * and an optional checkmark, and reports taps through the callback it is given.
 */
package io.dalbeno.android.wallet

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.util.Locale

/**
 * Language picker. Each row carries the flag drawable on the left and
 * the autonym, with the English name shown beneath it for users who
 * can't read the script. Checkmark sits at the trailing edge for the
 * current selection.
 */
@Composable
fun LanguageScreen() {
    val context = LocalContext.current
    // remember keeps the tag across recompositions, so LanguagePref.load runs only when the screen
    // enters composition, not on every redraw.
    var selectedTag by remember { mutableStateOf(LanguagePref.load(context)) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(R.string.language_title),
            color = textMuted, style = MaterialTheme.typography.labelSmall,
        )

        // System Default — shows the device's current locale name.
        val sysLocale: Locale = context.resources.configuration.locales[0] ?: Locale.ENGLISH
        // The name is produced in its own locale and its first character is uppercased with that
        // locale's rules, so "français" becomes "Français"; the isNotEmpty check avoids indexing
        // into an empty name.
        val sysName = sysLocale.getDisplayName(sysLocale).let {
            if (it.isNotEmpty()) it[0].uppercase(sysLocale) + it.substring(1) else it
        }
        LanguageRow(
            flag = R.drawable.flag_globe,
            native = stringResource(R.string.language_system_default),
            english = sysName,
            selected = selectedTag.isEmpty(),
            onTap = {
                selectedTag = ""
                LanguagePref.apply(context, "")
            },
        )

        // Tags are matched ignoring case, so a stored "pt-br" still marks a "pt-BR" entry as
        // selected.
        for (entry in LanguagePref.SUPPORTED) {
            LanguageRow(
                flag = entry.flagDrawableRes,
                native = entry.nativeName,
                english = entry.englishName,
                selected = selectedTag.equals(entry.tag, true),
                onTap = {
                    selectedTag = entry.tag
                    LanguagePref.apply(context, entry.tag)
                },
            )
        }
    }
}

@Composable
private fun LanguageRow(
    flag: Int,
    native: String,
    english: String,
    selected: Boolean,
    onTap: () -> Unit,
) {
    // Modifier order matters here: the rounded background is drawn before clickable, and padding
    // comes last, so the whole row, including its 14dp inset, responds to taps and shows the
    // ripple inside the background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .clickable(onClick = onTap)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Painter (not rememberVectorPainter) so PNG flag drawables render.
        Icon(
            painterResource(flag),
            contentDescription = stringResource(R.string.language_flag_content_desc),
            modifier = Modifier.size(28.dp),
            // Preserve the drawable's own colours.
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all width left after the flag and spacer, which pushes
        // the checkmark to the trailing edge and lets long names wrap instead of overlapping it.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                native, color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                english, color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // Unselected rows draw nothing here, so their text column takes the extra 22dp.
        if (selected) {
            Icon(
                Icons.Filled.Check,
                contentDescription = stringResource(R.string.language_selected_content_desc),
                modifier = Modifier.size(22.dp),
                tint = frost,
            )
        }
    }
}
