package io.dalbeno.android.onboarding

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for going to the wallet: pops up to and including unlock-hwks.
 */
internal object WalletNavigateOptions : Function1<NavOptionsBuilder, Unit> {
    override operator fun invoke(options: NavOptionsBuilder) {
        // Clears the back stack down to and including unlock-hwks before showing wallet.
        options.popUpTo("unlock-hwks", UnlockHwksPopUpTo)
    }
}
