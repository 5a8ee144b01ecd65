package io.dalbeno.android.onboarding

import androidx.navigation.PopUpToBuilder

/**
 * Makes the popUpTo to the unlock-hwks route inclusive.
 */
internal object UnlockHwksPopUpTo : Function1<PopUpToBuilder, Unit> {
    override operator fun invoke(builder: PopUpToBuilder) {
        // Inclusive also removes unlock-hwks itself, not only the entries above it.
        builder.inclusive = true
    }
}
