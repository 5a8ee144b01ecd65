package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Back lambda for the multi-recipient address picker route.
 */
internal class AddressPickerPopBackStackAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override operator fun invoke() {
        // Leaves the picker without a handoff; popBackStack's Boolean result is ignored.
        navController.popBackStack()
    }
}
