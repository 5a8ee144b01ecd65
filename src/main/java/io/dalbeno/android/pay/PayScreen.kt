package io.dalbeno.android.pay

/**
 * Top-level destinations of the Pay client.
 */
sealed interface PayScreen {
    /** Onboarding flow. */
    data object Onboarding : PayScreen

    /** Main screen. */
    data object Home : PayScreen

    /** Security overlay. */
    data object Security : PayScreen
}
