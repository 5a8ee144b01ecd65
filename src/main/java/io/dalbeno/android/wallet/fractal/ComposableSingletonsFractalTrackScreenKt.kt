package io.dalbeno.android.wallet.fractal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * selfSweepTooSmall to selfSweepAlreadySwept need a ColumnScope receiver, and backArrow takes no
 * receiver, matching backArrowIcon.
 */
public object ComposableSingletonsFractalTrackScreenKt {
  internal val backArrow: @Composable () -> Unit = backArrowIcon

  internal val selfSweepTooSmall: @Composable ColumnScope.() -> Unit = selfSweepTooSmallText

  internal val selfSweepStale: @Composable ColumnScope.() -> Unit = selfSweepStaleText

  internal val selfSweepAlreadySwept: @Composable ColumnScope.() -> Unit = selfSweepAlreadySweptText

}
