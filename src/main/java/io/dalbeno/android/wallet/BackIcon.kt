package io.dalbeno.android.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.dalbeno.android.ui.textPrimary

/** "Back" arrow for top-bar back buttons; mirrored in right-to-left layouts. */
@Composable
internal fun BackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = textPrimary)
}
