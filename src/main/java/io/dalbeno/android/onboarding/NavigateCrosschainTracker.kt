package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
     * Navigate into the X-chain tracker for the given id.
     */
    internal class NavigateCrosschainTracker(
        private val navController: NavHostController,
    ) : Function1<String, Unit> {
        /**
         * Pushes the tracker screen for one id.
         */
        override fun invoke(p1: String) {
            val id = p1
            // The id is inserted unencoded as the single segment after the route prefix.
            navController.navigate("crosschain-tracker/$id")
        }
    }
