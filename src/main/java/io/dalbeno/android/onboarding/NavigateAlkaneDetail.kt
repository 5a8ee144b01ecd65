package io.dalbeno.android.onboarding

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

internal class NavigateAlkaneDetail(
    private val navController: NavHostController,
    private val thisComposable: AnimatedContentScope,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        val assetId = id
        // Instrument: log the route we're about to navigate away from
        // plus its lifecycle state, and the alkane/:assetId we're
        // navigating to. Then wrap navigate in runCatching so any silent
        // throw shows up in logcat instead of just failing to transition.
        val curDest = navController.currentDestination?.route
        // Both current entry and destination are null before a graph is set; the log then prints
        // null.
        val curBse = navController.currentBackStackEntry
        val curLc = curBse?.lifecycle?.currentState
        Log.i("DALBENO_DBG", "onAlkaneDetail: navigate alkane/$assetId  cur=$curDest  state=$curLc")
        // Any exception from navigate, such as a route missing from the graph, is logged and
        // swallowed, so callers never see it.
        runCatching { navController.navigate("alkane/$assetId") }
            .onFailure { e -> Log.e("DALBENO_DBG", "navigate alkane/$assetId FAILED", e) }
    }
}
