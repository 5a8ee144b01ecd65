/*
 * Draws a PIN progress row with one circle per digit: dots before the filled count grow to bright
 * 14 dp circles and the rest shrink to faint 10 dp ones, each size change animating over 140 ms.
 */
package io.dalbeno.android.pay.onboarding.pinui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised

/**
 * A row of [length] dots; the first [filled] render as larger bright circles and the
 * rest as smaller faint circles. Uses Frost colors directly.
 */
@Composable
fun PayPinDots(length: Int, filled: Int, modifier: Modifier = Modifier) {
    // The fixed 24 dp height keeps the row from changing height while dots resize.
    Row(
        modifier = modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A filled count of length or more fills every dot, zero or less fills none, and a length
        // of 0 draws nothing.
        repeat(length) { index ->
            val isFilled = index < filled
            // Raising filled from 2 to 3 animates only index 2, from 10 to 14 dp.
            val size by animateDpAsState(
                targetValue = if (isFilled) 14.dp else 10.dp,
                animationSpec = tween(140),
                label = "payPinDotSize",
            )
            // Clipping before the background keeps the color inside the circle.
            Box(
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .background(if (isFilled) frostBright else glassRaised),
            )
        }
    }
}
