package io.dalbeno.android.pay.onboarding

// Selfie with active liveness: the user looks straight at the camera, then turns LEFT, then RIGHT.
internal enum class SelfieLivenessStep {
    /**
     * The order here is the order of poses. DONE ends the sequence, and nothing matches in it.
     */
    STRAIGHT,
    LEFT,
    RIGHT,
    DONE,
}
