/*
 * Renders a full-screen, half-transparent black layer whose only behaviour is to write false into
 * the settings flag it was built with. Callers must pass an AnimatedVisibilityScope, so it is
 * invoked from inside animated visibility content.
 */
package io.dalbeno.android.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Dimmed backdrop behind the settings panel; tapping it closes the panel.
internal class SettingsScrim(
    private val settingsOpen: MutableState<Boolean>,
) {
    @Composable operator fun invoke(scope: AnimatedVisibilityScope) {
        // Remembered so the same interaction source survives recomposition; with indication set to
        // null, taps show no ripple or press highlight.
        val noIndication = remember { MutableInteractionSource() }
        // Alpha 0.5 lets the content behind show through dimmed, and because the Box is clickable
        // it takes the taps instead of the content beneath it.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = noIndication,
                    indication = null,
                ) { settingsOpen.value = false },
        )
    }
}
