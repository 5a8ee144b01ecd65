package io.dalbeno.android.main

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

private class MainShellContentDraw(
    private val blurSupported: Boolean,
    private val contentLayer: GraphicsLayer,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (blurSupported) {
            // Record the content into the layer so it can be reused as a blur backdrop.
            with(scope) { contentLayer.record { scope.drawContent() } }
            // Recording alone puts nothing on screen, so the layer must also be drawn here.
            scope.drawLayer(contentLayer)
        } else {
            // Without blur nothing records the layer, so content draws directly.
            scope.drawContent()
        }
    }
}
