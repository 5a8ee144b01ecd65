package io.dalbeno.android.onboarding

import androidx.navigation.PopUpToBuilder

/**
 * popUpTo options that also remove the target destination itself, not only the entries above it.
 */
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
