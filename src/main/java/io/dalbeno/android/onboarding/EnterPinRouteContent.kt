package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.security.EnterPinScreen
import io.dalbeno.android.security.LockGate

/** Route content for [EnterPinScreen]. */
@Composable
internal fun AnimatedContentScope.EnterPinRouteContent(
    entry: NavBackStackEntry,
    navController: NavHostController,
) {
    // Only the revealed path records a pass with LockGate; cancelling pops without it.
    io.dalbeno.android.security.EnterPinScreen(
        onValid = {
            // Tell the lock gate the PIN was passed before leaving the screen.
            io.dalbeno.android.security.LockGate.notePinPassed()
            navController.popBackStack()
        },
        onCancel = { navController.popBackStack() },
    )
}
