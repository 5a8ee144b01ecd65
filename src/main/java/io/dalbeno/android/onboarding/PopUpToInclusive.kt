/*
 * Marks a popUpTo as inclusive, so its target destination is popped too.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
