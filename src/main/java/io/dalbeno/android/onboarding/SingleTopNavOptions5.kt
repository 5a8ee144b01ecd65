package io.dalbeno.android.onboarding

import androidx.navigation.NavController

/** Navigates to [route] with launchSingleTop set. */
private fun NavController.navigateSingleTop(route: String) {
    // If the route is already on top of the back stack, it is reused rather than stacked again.
    navigate(route) {
        launchSingleTop = true
    }
}
