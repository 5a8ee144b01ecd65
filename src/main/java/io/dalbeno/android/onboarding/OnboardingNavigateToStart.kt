package io.dalbeno.android.onboarding

import androidx.navigation.NavOptionsBuilder

// Pops the back stack up to and including "start".
internal object OnboardingNavigateToStart : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Inclusive also removes "start" itself, so back cannot return to it.
        navigate.popUpTo("start") { inclusive = true }
    }
}
