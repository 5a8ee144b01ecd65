/*
 * Holds two fixed icon lambdas for reuse: a back arrow tinted textPrimary, and a close glyph
 * tinted textMuted.
 */
package io.dalbeno.android.wallet.fire

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

internal object ComposableSingletons {
    val backIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = textPrimary)
    }
    /**
     * The Close glyph carries the content description Retry, so accessibility services announce
     * Retry for this X mark.
     */
    val retryIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Filled.Close, contentDescription = "Retry", tint = textMuted)
    }
}
