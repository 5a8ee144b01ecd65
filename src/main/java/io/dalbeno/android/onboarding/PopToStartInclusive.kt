/*
 * Navigate-options callback that clears the back stack through the graph's start destination, so
 * that destination is removed too.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class PopToStartInclusive(
    private val navController: NavHostController,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(navController.graph.startDestinationId, PopUpToInclusive)
    }
}
