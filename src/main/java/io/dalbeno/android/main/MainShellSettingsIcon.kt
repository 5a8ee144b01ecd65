/*
 * Shows an 18 dp outlined settings icon labelled with the settings tab string, tinted
 * glacialBright while settingsOpen is true and textMuted otherwise. Because it reads
 * settingsOpen.value during composition, a change to that state recomposes the icon with the new
 * tint.
 */
package io.dalbeno.android.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.ui.glacialBright
import io.dalbeno.android.ui.textMuted

@Composable
internal fun MainShellSettingsIcon(settingsOpen: MutableState<Boolean>) {
    val cd = stringResource(R.string.main_tab_settings)
    Icon(
        imageVector = Icons.Outlined.Settings,
        contentDescription = cd,
        modifier = Modifier.size(18.dp),
        tint = if (settingsOpen.value) glacialBright else textMuted,
    )
}
