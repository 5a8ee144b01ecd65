package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A single-line label that never ellipsizes. */
@Composable
internal fun NetworkLabelText(label: String) {
    // Text beyond one line is cut off rather than wrapped.
    Text(label, maxLines = 1)
}
