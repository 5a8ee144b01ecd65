/*
 * Suspending helper that pops the back stack once when called.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal suspend fun fractalTrackLaunchEffect(navController: NavHostController) {
    navController.popBackStack()
}
