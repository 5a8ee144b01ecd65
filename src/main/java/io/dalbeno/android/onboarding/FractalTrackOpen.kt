package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/** Opens the tracking route for the given Fractal operation id. */
internal class FractalTrackOpen(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // The id goes into the route path as is, without encoding.
        navController.navigate("fractal-track/$id")
    }
}
