/*
 * Navigate-options callback popping to the unlock-hwks route, which UnlockHwksPopUpTo3 makes
 * inclusive, removing it too.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavOptionsBuilder

internal object PopToUnlockHwks3 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("unlock-hwks", UnlockHwksPopUpTo3)
    }
}
