/*
 * Pairs each main-screen tab with a label string resource and a navigation icon; declaration order
 * sets the ordinal order.
 */
package io.dalbeno.android.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.ui.graphics.vector.ImageVector

import io.dalbeno.android.R

/**
 * Top-level tabs of the main screen:
 *   Home / Swap / Yield / Activity
 */
enum class MainTab(val labelRes: Int, val icon: ImageVector) {
    HOME(R.string.main_tab_home, Icons.Outlined.Home),
    SWAP(R.string.main_tab_swap, Icons.Default.SwapHoriz),
    YIELD(R.string.main_tab_yield, Icons.Outlined.Percent),
    /**
     * This label comes from activity_title rather than a main_tab_ key, so editing that string
     * also changes this tab.
     */
    ACTIVITY(R.string.activity_title, Icons.Outlined.Schedule),
}
