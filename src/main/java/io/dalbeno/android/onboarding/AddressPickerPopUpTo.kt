package io.dalbeno.android.onboarding

import androidx.navigation.PopUpToBuilder

/**
 * Makes the popUpTo to the multi-recipient address picker route inclusive.
 */
internal object AddressPickerPopUpTo : Function1<PopUpToBuilder, Unit> {
    override operator fun invoke(builder: PopUpToBuilder) {
        // Inclusive removes the picker entry itself, not only the entries above it.
        builder.inclusive = true
    }
}
