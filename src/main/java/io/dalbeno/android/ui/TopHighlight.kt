/*
 * Draws a thin highlight strip along the top edge of a composable, `width` thick. Inside
 * drawWithCache, the shape's outline is built once per size or layout change. For a rounded
 * outline, a crescent path is built from it and kept in the cache, and the draw phase only fills
 * that path. Any other outline gets a plain rectangle strip. A null color falls back to
 * TopHighlight when drawing. The radius overload wraps RoundedCornerShape.
 */
package io.dalbeno.android.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.topHighlight(
    shape: Shape,
    color: Color? = null,
    width: Dp = 1.dp,
) = drawWithCache {
    val widthPx = width.toPx()
    val outline = shape.createOutline(size, layoutDirection, this)
    // For rounded outlines, highlight only the band between the outline and the same shape pushed down by widthPx.
    val crescent = (outline as? Outline.Rounded)?.roundRect?.let { roundRect ->
        val fullFill = Path().apply { addRoundRect(roundRect) }
        // The top is clamped to the bottom, so a width taller than the shape gives an empty
        // interior instead of an inverted rect. Top corner heights shrink by widthPx but never
        // below zero: a 12px radius with a 3px width leaves 9px.
        val interior = Path().apply {
            addRoundRect(
                RoundRect(
                    left = roundRect.left,
                    top = (roundRect.top + widthPx).coerceAtMost(roundRect.bottom),
                    right = roundRect.right,
                    bottom = roundRect.bottom,
                    topLeftCornerRadius = CornerRadius(
                        roundRect.topLeftCornerRadius.x,
                        (roundRect.topLeftCornerRadius.y - widthPx).coerceAtLeast(0f),
                    ),
                    topRightCornerRadius = CornerRadius(
                        roundRect.topRightCornerRadius.x,
                        (roundRect.topRightCornerRadius.y - widthPx).coerceAtLeast(0f),
                    ),
                    bottomRightCornerRadius = roundRect.bottomRightCornerRadius,
                    bottomLeftCornerRadius = roundRect.bottomLeftCornerRadius,
                )
            )
        }
        // Subtracting the shifted interior from the full fill leaves only the top band, including
        // its curved ends along the corners.
        Path().apply { op(fullFill, interior, PathOperation.Difference) }
    }
    onDrawBehind {
        val fill = color ?: topHighlight
        if (crescent != null) {
            drawPath(crescent, fill)
        } else {
            // Rectangular and generic outlines fall back to a full-width strip from the top-left
            // corner, widthPx tall, ignoring any contour.
            drawRect(color = fill, size = Size(size.width, widthPx))
        }
    }
}

fun Modifier.topHighlight(
    radius: Dp,
    color: Color? = null,
    width: Dp = 1.dp,
) = topHighlight(shape = RoundedCornerShape(radius), color = color, width = width)
