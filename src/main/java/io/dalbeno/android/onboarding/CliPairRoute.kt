/*
 * Shows CliPairingScreen for a URI left in CliPairNavStash. Approving, rejecting or pressing back
 * clears the stash and pops the "cli-pair" route. If the stash is empty, the route logs a warning
 * and pops itself right away.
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
import io.dalbeno.android.wc.CliPairNavStash
import io.dalbeno.android.wc.CliPairingScreen
import io.dalbeno.android.wc.popWcRoute

@Composable
internal fun AnimatedContentScope.CliPairRoute(
    entry: NavBackStackEntry,
    vm: OnboardingViewModel,
    navController: NavHostController,
) {
    // Read once and kept across recompositions, so clearing the stash in dismiss does not blank
    // the screen before the pop finishes.
    val uri = remember { CliPairNavStash.uri }
    if (uri != null) {
        val dismiss: () -> Unit = {
            CliPairNavStash.clear()
            navController.popWcRoute("cli-pair")
        }
        BackHandler(enabled = true, onBack = { dismiss() })
        CliPairingScreen(
            vm = vm, uri = uri, onApproved = dismiss, onRejected = dismiss,
        )
    } else {
        // Popping inside an effect keeps navigation out of composition, and the Unit key makes it
        // fire only once per entry.
        LaunchedEffect(Unit) {
            Log.w("OnboardingNavGraph", "cli-pair: empty stash, popping")
            navController.popWcRoute("cli-pair")
        }
    }
}
