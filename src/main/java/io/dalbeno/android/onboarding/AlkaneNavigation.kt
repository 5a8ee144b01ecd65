package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Tap-target for another alkane token. Opens its details screen; does
 * nothing for the alkane already shown.
 */
internal class AlkaneNavigation(
    private val id: String,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(newId: String) {
        // Tapping the token already shown would otherwise push a duplicate details screen.
        if (newId == id) return

        navController.navigate("alkane/$newId")
    }
}
