/*
 * Navigation callback that opens the alkane route, using the given id as its path segment.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class NavigateToAlkane(
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        navController.navigate("alkane/$id")
    }
}
