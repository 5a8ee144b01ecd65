/*
 * Navigation option function that pops the back stack through the wallet destination and removes
 * that destination too.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavOptionsBuilder

internal object WalletPopUpOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(opts: NavOptionsBuilder) {
        opts.popUpTo("wallet") { inclusive = true }
    }
}
