/*
 * Adapts the import screen to navigation by passing the shared view model and mapping its two
 * callbacks onto navController.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Import screen: continue goes to seed review, cancel pops back.
internal class OnboardingImportDestination(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
) {

    /**
     * Continue pushes seed-review without popping import, so going back from review returns here.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = OnboardingImportScreen(
        vm = vm,
        onContinue = { navController.navigate("seed-review") },
        onBack = { navController.popBackStack() },
    )
}
