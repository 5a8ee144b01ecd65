/*
 * Shows PairingScreen for a preview left in WcPairingNavStash. Approving, rejecting or pressing
 * back nulls the preview and pops the "wc-pair" route. An empty stash logs a warning and pops
 * immediately.
 */
package io.dalbeno.android.onboarding

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wc.PairingScreen
import io.dalbeno.android.wc.WcPairingNavStash
import io.dalbeno.android.wc.popWcRoute

@Composable
internal fun AnimatedContentScope.WcPairRoute(
    entry: NavBackStackEntry,
    vm: OnboardingViewModel,
    navController: NavHostController,
) {
    // Captured once, so setting the stash to null in dismiss does not change the preview shown
    // while the pop is in progress.
    val preview = remember {
        WcPairingNavStash.preview
    }
    if (preview != null) {
        // One lambda serves every exit path, so the stash is always cleared before the route
        // leaves.
        val dismiss: () -> Unit = {
            WcPairingNavStash.preview = null
            navController.popWcRoute("wc-pair")
        }
        BackHandler(enabled = true, onBack = { dismiss() })
        PairingScreen(
            vm = vm,
            preview = preview,
            onApproved = dismiss,
            onRejected = dismiss,
        )
    } else {
        // The Unit key runs this once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) {
            Log.w("OnboardingNavGraph", "wc-pair: empty stash, popping")
            navController.popWcRoute("wc-pair")
        }
    }
}
