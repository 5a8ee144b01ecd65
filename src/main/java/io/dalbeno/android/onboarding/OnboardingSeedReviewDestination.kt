/*
 * Adapts the seed review screen to navigation with the same view model instance that create and
 * import act on.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Seed review — Continue navigates to set-recovery-password.
internal class OnboardingSeedReviewDestination(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
) {

    /**
     * Back pops one entry, to start or import, depending on which pushed review.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = OnboardingSeedReviewScreen(
        vm = vm,
        onContinue = { navController.navigate("set-recovery-password") },
        onBack = { navController.popBackStack() },
    )
}
