package io.dalbeno.android.onboarding

import androidx.navigation.NavOptionsBuilder

/**
 * `(NavOptionsBuilder) -> Unit` navigation options that pop the migrate
 * screen (inclusive) so back doesn't return to it.
 */
internal class ClearMigrateNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Inclusive also removes the migrate entry itself, matching the pops in
        // MigrateWithPassword.
        builder.popUpTo("migrate") { inclusive = true }
    }
}
