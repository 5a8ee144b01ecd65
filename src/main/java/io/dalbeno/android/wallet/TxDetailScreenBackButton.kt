/*
 * Draws an icon button with a filled back arrow that passes taps straight to `onBack`. The
 * localized `common_back` string is the icon's content description, which screen readers announce
 * for this button.
 */
package io.dalbeno.android.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

/**
 * Top-bar back button.
 */
@Composable
internal fun TxDetailScreenBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.Filled.ArrowBack, stringResource(R.string.common_back))
    }
}
