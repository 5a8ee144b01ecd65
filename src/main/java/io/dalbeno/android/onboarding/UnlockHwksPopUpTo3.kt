/*
 * Makes PopToUnlockHwks3's popUpTo inclusive, so the unlock-hwks entry is popped too.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.PopUpToBuilder

internal object UnlockHwksPopUpTo3 : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
