package io.dalbeno.android.pay

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Back arrow for the Pay route's top bar.
 *
 * Calls [onBack] when the user taps the arrow.
 */
@Composable
fun PayRouteBackButton(
    onBack: () -> Unit,
) {
    IconButton(
        onClick = onBack,
    ) {
        // AutoMirrored flips the arrow in right-to-left layouts; "Back" is the label screen
        // readers announce.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}
