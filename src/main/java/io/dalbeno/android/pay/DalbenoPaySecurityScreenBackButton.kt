/*
 * Renders a white back-arrow icon button that passes each tap straight to the caller's onBack
 * callback.
 */
package io.dalbeno.android.pay

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Back button for the Security screen's top app bar. */
@Composable
internal fun DalbenoPaySecurityScreenBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // The "Back" content description gives screen readers a label for the icon-only button.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = Color.White,
        )
    }
}
