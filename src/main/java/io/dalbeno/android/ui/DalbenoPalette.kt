package io.dalbeno.android.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The Dalbeno palette: accent, semantic, surface and text colors, plus the shared card and
 * button corner radii and the screen gutter.
 */
data class DalbenoPalette(
    // Frost accent.
    val frostBright: Color,
    val glacialBright: Color,
    val frost: Color,
    val frostPressed: Color,
    val frostDim: Color,
    val accentPressed: Color,
    val accentContrast: Color,
    // Fire accent.
    val fire: Color,
    val fireBright: Color,
    val fireDim: Color,
    val diesel: Color,
    val btc: Color,
    // Functional semantics.
    val danger: Color,
    val emerald: Color,
    val amber: Color,
    // Surfaces.
    val canvasDeep: Color,
    val canvasRise: Color,
    val glass: Color,
    val glassRaised: Color,
    val hairline: Color,
    // Text.
    val textPrimary: Color,
    val textMuted: Color,
    val textFaded: Color,
    // Controls and chrome.
    val primaryFill: Color,
    val onPrimary: Color,
    val chipStrong: Color,
    val tabBarFill: Color,
    val tabBarFillNoBlur: Color,
    val tabBarBorder: Color,
    val topHighlight: Color,
    val controlBorder: Color,
    val buttonBorder: Color,
    val hairlineFaint: Color,
    val placeholder: Color,
    // Shape and spacing.
    val cardRadius: Dp,
    val buttonRadius: Dp,
    val screenGutter: Dp,
)
