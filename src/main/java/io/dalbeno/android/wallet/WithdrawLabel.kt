package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** Single-line label, ellipsized when it does not fit. */
@Composable
fun WithdrawLabel(label: String) {
    // maxLines = 1 makes Ellipsis cut the tail instead of wrapping.
    Text(
        text = label,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
