/*
 * Defines a Compose Shape whose outline is the right triangle below the diagonal running from the
 * top-right to the bottom-left corner, returned as a generic path outline.
 */
package io.dalbeno.android.wallet

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A triangle covering the bottom-right half of the bounds.
 */
object DiagonalBottomRightShape : Shape {
    /**
     * layoutDirection is ignored, so the triangle stays on the right in RTL layouts.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            moveTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        }
        return Outline.Generic(path)
    }
}
