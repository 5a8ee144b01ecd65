package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Extracted back lambda for the unlock-with-password route.
 */
internal class UnlockPopBackStackAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override operator fun invoke() {
        // Returns to the previous entry; popBackStack's Boolean result is ignored.
        navController.popBackStack()
    }
}
