package io.dalbeno.android.main

import androidx.compose.material3.pulltorefresh.PullToRefreshState

import io.dalbeno.android.onboarding.OnboardingViewModel

import kotlinx.coroutines.flow.first

/** Pull-to-refresh: ask the realtime view model to refresh now, refresh
 *  balances, and wait until it stops refreshing before ending the
 *  indicator. */
internal suspend fun refreshMainShell(
    pullState: PullToRefreshState,
    realtimeVm: RealtimeViewModel,
    vm: OnboardingViewModel,
) {
    // Does nothing unless the pull indicator is currently refreshing.
    if (pullState.isRefreshing) {
        realtimeVm.refreshNow()
        vm.refreshBalances()
        // Suspends until refreshing yields false; only then is the indicator ended.
        realtimeVm.refreshing.first { !it }
        pullState.endRefresh()
    }
}
