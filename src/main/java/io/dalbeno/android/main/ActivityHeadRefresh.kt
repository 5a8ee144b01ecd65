/*
 * Internal suspend extension that forwards straight to refreshActivityHead with no extra steps.
 */
package io.dalbeno.android.main

internal suspend fun RealtimeViewModel.refreshActivityHeadOnce() {
    refreshActivityHead()
}
