/*
 * Draws a rounded box of the given width and height in dp, 14 high unless stated, filled with the
 * raised glass colour, to stand in while a value loads.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.glassRaised

/** Placeholder bar shown in place of a value that is still loading. */
@Composable
fun SkeletonBar(widthDp: Int, heightDp: Int = 14) {
    Box(
        Modifier
            .size(widthDp.dp, heightDp.dp)
            .background(glassRaised, RoundedCornerShape(6.dp)),
    )
}
