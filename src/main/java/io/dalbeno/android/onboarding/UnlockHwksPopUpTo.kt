package io.dalbeno.android.onboarding

import androidx.navigation.PopUpToBuilder

/**
 * Makes the popUpTo to the unlock-hwks route inclusive.
 */
internal object UnlockHwksPopUpTo : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Inclusive removes the unlock-hwks entry itself, not just the screens above it.
        popUpTo.inclusive = true
    }
}
