package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/** Back navigation from the alkane details screen. */
internal class AlkaneDetailsPopBack(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // One entry is popped; the false result from a failed pop is ignored.
        navController.popBackStack()
    }
}
