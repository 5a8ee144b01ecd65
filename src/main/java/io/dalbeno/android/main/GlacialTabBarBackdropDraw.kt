/*
 * Draws the backdrop layer shifted by its origin minus barPos plus m, reading barPos on each draw
 * so the shift follows its latest value.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

private class GlacialTabBarBackdropDraw(
    private val backdropOrigin: Offset,
    private val m: Float,
    private val barPos: MutableState<Offset>,
    private val backdrop: GraphicsLayer,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // For origin (0,0), barPos (10,500) and m 8, the shift is (-2,-492).
        val tx = backdropOrigin.x - barPos.value.x + m
        val ty = backdropOrigin.y - barPos.value.y + m
        scope.drawContext.transform.translate(tx, ty)
        try {
            scope.drawLayer(backdrop)
        } finally {
            // Reverses the shift even when drawing throws, leaving the scope's transform as it was
            // found.
            scope.drawContext.transform.translate(-tx, -ty)
        }
    }
}
