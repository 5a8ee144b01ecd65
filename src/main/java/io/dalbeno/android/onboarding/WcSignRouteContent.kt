/*
 * Renders the sign route from the request stashed in WcSignRequestNavStash. If nothing is stashed,
 * it pops the route. Otherwise it shows the sign screen.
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
import io.dalbeno.android.wc.SignRequestScreen
import io.dalbeno.android.wc.WcRequestQueue
import io.dalbeno.android.wc.WcSignRequestNavStash
import io.dalbeno.android.wc.popWcRoute

class WcSignRouteContent(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The stash is read once per composition of this route, so later changes to the stash,
        // including the dismiss below, leave this content unchanged.
        val pending: WcRequestQueue.Pending? = remember { WcSignRequestNavStash.pending }
        if (pending == null) {
            // Nothing stashed for this route: leave it.
            LaunchedEffect(Unit) {
                Log.w("OnboardingNavGraph", "wc-sign: empty stash, popping")
                navController.popWcRoute("wc-sign")
            }
        } else {
            // The stash is cleared before popping, so a later visit to the route finds it empty
            // rather than this request.
            val dismiss: () -> Unit = {
                WcSignRequestNavStash.pending = null
                navController.popWcRoute("wc-sign")
            }
            // System back behaves like dismissing the request.
            BackHandler(enabled = true) { dismiss() }
            SignRequestScreen(
                vm = vm,
                pending = pending,
                onClose = dismiss,
            )
        }
    }
}
