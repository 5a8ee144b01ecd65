package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Navigates to the fractal TRACK screen for a given deposit id.
 */
internal class OpenFractalTrack(private val navController: NavHostController) : (String) -> Unit {
    /**
     * Each call pushes a new back-stack entry, including for a repeated deposit id.
     */
    override fun invoke(id: String) {
        // The id is passed as a route argument (`fractal-track/{id}`).
        navController.navigate("fractal-track/$id")
    }
}
