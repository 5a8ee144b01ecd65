package io.dalbeno.android

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp
import io.dalbeno.android.onboarding.OnboardingNavGraph
import io.dalbeno.android.ui.DalbenoTheme

/**
 * The activity's whole UI: the app theme around the single navigation graph, which picks the
 * first screen (onboarding, migration or unlock) and blocks a tampered install.
 */
@Composable
fun Navigation() {
    DalbenoTheme {
        // MaterialTheme 1.2 hands plain clickables a composed ripple, which this foundation refuses.
        CompositionLocalProvider(LocalIndication provides NodeRipple(LocalContentColor.current)) { OnboardingNavGraph() }
    }
}

/** The Material ripple as a modifier-node factory, in [color]. */
private class NodeRipple(private val color: Color) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        createRippleModifierNode(interactionSource, true, Dp.Unspecified, { color }, { RippleAlpha(0.16f, 0.12f, 0.08f, 0.12f) })

    override fun equals(other: Any?) = other is NodeRipple && other.color == color
    override fun hashCode() = color.hashCode()
}
