package io.dalbeno.android.onboarding

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for going to multisend: pops up to and including the picker.
 */
internal object MultisendNavigateOptions : Function1<NavOptionsBuilder, Unit> {
    override operator fun invoke(options: NavOptionsBuilder) {
        // The route string must match the picker's registered route exactly, or nothing is popped.
        options.popUpTo("address-picker/multi", AddressPickerPopUpTo)
    }
}
