package io.dalbeno.android

import androidx.compose.runtime.Composable
import io.dalbeno.android.onboarding.OnboardingNavGraph
import io.dalbeno.android.ui.DalbenoTheme

/**
 * The activity's whole UI: the app theme around the single navigation graph, which picks the
 * first screen (onboarding, migration or unlock) and blocks a tampered install.
 */
@Composable
fun Navigation() {
    DalbenoTheme { OnboardingNavGraph() }
}
